/*
 * Exposes the two children of the rv_item_official_notice layout, a content TextView and an icon
 * ImageView, under a ConstraintLayout root. Instances are built only through bind, reached
 * directly or via inflate. bind resolves notice_content and then notice_icon, and throws if either
 * is missing.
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

public final class RvItemOfficialNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final ImageView noticeIcon;

  private RvItemOfficialNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noticeContent, @NonNull ImageView noticeIcon) {
    this.rootView = rootView;
    this.noticeContent = noticeContent;
    this.noticeIcon = noticeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOfficialNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOfficialNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while the false flag keeps
    // the row detached until the addView below.
    View root = inflater.inflate(R.layout.rv_item_official_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOfficialNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      // Reached only if notice_content was found. A missing icon leaves id at notice_icon for the
      // message below.
      id = R.id.notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root. The constructor stores the three
      // views as they were found.
      return new RvItemOfficialNoticeBinding((ConstraintLayout) rootView, noticeContent,
          noticeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
