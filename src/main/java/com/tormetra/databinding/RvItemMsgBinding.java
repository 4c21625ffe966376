/*
 * Binds the rv_item_msg layout, a message row with icon, title, content and date-time text and a
 * divider view. It also holds a favorite control made of a ConstraintLayout, a ToggleButton icon
 * and a count text. inflate produces the view tree and passes it to bind, which resolves all eight
 * children in declaration order and builds the binding only when each is found. The first absent
 * id ends the lookup and is reported through a NullPointerException. The root must be a
 * ConstraintLayout for the final cast.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class RvItemMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout favoriteBtn;

  @NonNull
  public final TextView favoriteCount;

  @NonNull
  public final ToggleButton favoriteIcon;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgDatetime;

  /**
   * Typed only as View, so a view of any class carrying the msgDivider id satisfies the lookup.
   */
  @NonNull
  public final View msgDivider;

  @NonNull
  public final ImageView msgIcon;

  @NonNull
  public final TextView msgTitle;

  private RvItemMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout favoriteBtn, @NonNull TextView favoriteCount,
      @NonNull ToggleButton favoriteIcon, @NonNull TextView msgContent,
      @NonNull TextView msgDatetime, @NonNull View msgDivider, @NonNull ImageView msgIcon,
      @NonNull TextView msgTitle) {
    this.rootView = rootView;
    this.favoriteBtn = favoriteBtn;
    this.favoriteCount = favoriteCount;
    this.favoriteIcon = favoriteIcon;
    this.msgContent = msgContent;
    this.msgDatetime = msgDatetime;
    this.msgDivider = msgDivider;
    this.msgIcon = msgIcon;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is lent to the inflater for layout params only. Attaching happens afterward through
   * addView and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RvItemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Eight lookups run from favoriteBtn to msgTitle. If favoriteIcon and msgDivider are both
    // missing, the block exits at the third check with id set to R.id.favoriteIcon, and that is
    // the id named in the error.
    missingId: {
      id = R.id.favoriteBtn;
      ConstraintLayout favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.favoriteCount;
      TextView favoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCount == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ToggleButton favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.msgContent;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msgDatetime;
      TextView msgDatetime = ViewBindings.findChildViewById(rootView, id);
      if (msgDatetime == null) {
        break missingId;
      }

      id = R.id.msgDivider;
      View msgDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgDivider == null) {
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

      // Reached only when all eight lookups returned non-null views.
      return new RvItemMsgBinding((ConstraintLayout) rootView, favoriteBtn, favoriteCount,
          favoriteIcon, msgContent, msgDatetime, msgDivider, msgIcon, msgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
