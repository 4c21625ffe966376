/*
 * Binds the views of the rv_item_comic_offline layout, which has a CardView root, to typed fields.
 * The inflate overloads inflate the layout and hand the root to bind. bind resolves each required
 * child by id and builds the immutable holder, with itemLayout being the root itself. If a child
 * is absent, a NullPointerException names the first missing id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

/**
 * Instances are created only by bind once all lookups succeed, so none of the final fields is ever
 * null.
 */
public final class RvItemComicOfflineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox itemCheck;

  @NonNull
  public final ShapeableImageView itemImage;

  /**
   * Refers to the root CardView, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final TextView itemSpaceUsage;

  @NonNull
  public final ImageView itemStateImage;

  @NonNull
  public final TextView itemTitle;

  private RvItemComicOfflineBinding(@NonNull CardView rootView, @NonNull CheckBox itemCheck,
      @NonNull ShapeableImageView itemImage, @NonNull CardView itemLayout,
      @NonNull TextView itemSpaceUsage, @NonNull ImageView itemStateImage,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemSpaceUsage = itemSpaceUsage;
    this.itemStateImage = itemStateImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below alone attaches the root, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_comic_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicOfflineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // A break leaves id set to the lookup that returned null. For example, a layout without
    // item_space_usage reports that id, and item_state_image and item_title are never searched.
    missingId: {
      id = R.id.item_check;
      CheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_image;
      ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a CardView throws ClassCastException,
      // and id keeps its previous value.
      CardView itemLayout = (CardView) rootView;

      id = R.id.item_space_usage;
      TextView itemSpaceUsage = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceUsage == null) {
        break missingId;
      }

      id = R.id.item_state_image;
      ImageView itemStateImage = ViewBindings.findChildViewById(rootView, id);
      if (itemStateImage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new RvItemComicOfflineBinding((CardView) rootView, itemCheck, itemImage, itemLayout,
          itemSpaceUsage, itemStateImage, itemTitle);
    }
    // The resource name, not the raw number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
