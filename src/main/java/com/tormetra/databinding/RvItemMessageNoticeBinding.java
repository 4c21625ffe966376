/*
 * Binds the rv_item_message_notice layout to typed references for a notice's icon, title, content
 * and time views beneath a ConstraintLayout root. Callers use one of the inflate overloads or call
 * bind on an existing view. bind resolves all four children before the private constructor runs,
 * so a returned binding never holds a null field. A missing id surfaces as a NullPointerException
 * naming that id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class RvItemMessageNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView noticeTime;

  @NonNull
  public final TextView noticeTitle;

  /**
   * Only bind reaches this constructor, and only after every lookup has succeeded.
   */
  private RvItemMessageNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noticeContent, @NonNull ImageView noticeIcon, @NonNull TextView noticeTime,
      @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeContent = noticeContent;
    this.noticeIcon = noticeIcon;
    this.noticeTime = noticeTime;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater; when attachToParent is true the root is added
   * with addView, which needs a non-null parent.
   */
  @NonNull
  public static RvItemMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_message_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessageNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the order content, icon, time, title. The first one that returns null stops
    // the rest, so the error names only one id even when several are absent.
    missingId: {
      id = R.id.noticeContent;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.noticeIcon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.noticeTime;
      TextView noticeTime = ViewBindings.findChildViewById(rootView, id);
      if (noticeTime == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      return new RvItemMessageNoticeBinding((ConstraintLayout) rootView, noticeContent, noticeIcon,
          noticeTime, noticeTitle);
    }
    // Reached only after a break; getResourceName turns the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
