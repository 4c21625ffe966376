/*
 * Binds the rv_item_avatar layout, with a ConstraintLayout root, to five typed image fields.
 * inflate builds the tree, then bind looks up each child by id in order and constructs the binding
 * only when all five are found. Otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class RvItemAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShapeableImageView avatarMask;

  @NonNull
  public final ImageView bgSelected;

  @NonNull
  public final ImageView selectedTag;

  @NonNull
  public final ImageView vipLockTag;

  private RvItemAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ShapeableImageView avatarMask, @NonNull ImageView bgSelected,
      @NonNull ImageView selectedTag, @NonNull ImageView vipLockTag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarMask = avatarMask;
    this.bgSelected = bgSelected;
    this.selectedTag = selectedTag;
    this.vipLockTag = vipLockTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives matching layout params. Attaching is left to the step below, because
    // attachToRoot true would make inflate return the parent rather than the avatar root.
    View root = inflater.inflate(R.layout.rv_item_avatar, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before searching, so a break leaves id at the absent view. For
    // example, if avatar is found but avatar_mask is not, the exception names avatar_mask.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_mask;
      ShapeableImageView avatarMask = ViewBindings.findChildViewById(rootView, id);
      if (avatarMask == null) {
        break missingId;
      }

      id = R.id.bg_selected;
      ImageView bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = R.id.selected_tag;
      ImageView selectedTag = ViewBindings.findChildViewById(rootView, id);
      if (selectedTag == null) {
        break missingId;
      }

      id = R.id.vip_lock_tag;
      ImageView vipLockTag = ViewBindings.findChildViewById(rootView, id);
      if (vipLockTag == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups pass. A non-ConstraintLayout root
      // throws ClassCastException rather than the missing-view exception.
      return new RvItemAvatarBinding((ConstraintLayout) rootView, avatar, avatarMask, bgSelected,
          selectedTag, vipLockTag);
    }
    // Builds the message from the resource name of the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
