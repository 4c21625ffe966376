/*
 * Binds the rv_item_msg_official layout to typed references for a message icon, title and content
 * under a ConstraintLayout root. bind resolves the three children in the order content, icon,
 * title. It constructs the binding only after all are found and otherwise throws a
 * NullPointerException naming the first missing id. The inflate overloads only create the view
 * tree and delegate to bind.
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

public final class RvItemMsgOfficialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final ImageView msgIcon;

  @NonNull
  public final TextView msgTitle;

  /**
   * Private; instances come only from bind, with every argument already checked for null.
   */
  private RvItemMsgOfficialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView msgContent,
      @NonNull ImageView msgIcon, @NonNull TextView msgTitle) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.msgIcon = msgIcon;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMsgOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls addView on parent directly, so a null parent is not allowed in that
   * case.
   */
  @NonNull
  public static RvItemMsgOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_msg_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMsgOfficialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.msgContent;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msgIcon;
      ImageView msgIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIcon == null) {
        break missingId;
      }

      id = R.id.msgTitle;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      return new RvItemMsgOfficialBinding((ConstraintLayout) rootView, msgContent, msgIcon,
          msgTitle);
    }
    // Reached only by a break, with id holding the id whose lookup returned null; for example
    // R.id.msgIcon when the content was found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
