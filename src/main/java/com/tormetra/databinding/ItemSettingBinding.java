/*
 * Binds the item_setting layout, a ConstraintLayout row with title, data and hint TextViews, an
 * ImageView, a Switch and a spacer View. inflate builds the row and hands its root to bind. bind
 * resolves six children by id and also exposes the root itself as the item field. The result is a
 * holder whose eight final fields all point into one view tree, with rootView and item being the
 * same object.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoItemData;

  @NonNull
  public final TextView infoItemHint;

  @NonNull
  public final ImageView infoItemImage;

  @NonNull
  public final Switch infoItemSwitch;

  @NonNull
  public final TextView infoItemTitle;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final View viewSpace;

  private ItemSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoItemData,
      @NonNull TextView infoItemHint, @NonNull ImageView infoItemImage,
      @NonNull Switch infoItemSwitch, @NonNull TextView infoItemTitle,
      @NonNull ConstraintLayout item, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.infoItemData = infoItemData;
    this.infoItemHint = infoItemHint;
    this.infoItemImage = infoItemImage;
    this.infoItemSwitch = infoItemSwitch;
    this.infoItemTitle = infoItemTitle;
    this.item = item;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it; the inflate
    // call itself never attaches.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing child ends the block with id holding its id. For example, a layout lacking
    // info_item_switch throws naming it, and info_item_title and view_space are never searched.
    missingId: {
      id = R.id.info_item_data;
      TextView infoItemData = ViewBindings.findChildViewById(rootView, id);
      if (infoItemData == null) {
        break missingId;
      }

      id = R.id.info_item_hint;
      TextView infoItemHint = ViewBindings.findChildViewById(rootView, id);
      if (infoItemHint == null) {
        break missingId;
      }

      id = R.id.info_item_image;
      ImageView infoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (infoItemImage == null) {
        break missingId;
      }

      id = R.id.info_item_switch;
      Switch infoItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (infoItemSwitch == null) {
        break missingId;
      }

      id = R.id.info_item_title;
      TextView infoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoItemTitle == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because findChildViewById searches only
      // the root's children, so an id on the root itself would not be found there.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as item.
      return new ItemSettingBinding((ConstraintLayout) rootView, infoItemData, infoItemHint,
          infoItemImage, infoItemSwitch, infoItemTitle, item, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
