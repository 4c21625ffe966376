/*
 * Binds the item_game layout, a ConstraintLayout root with a download button, an expand button,
 * name and description texts, an image, a divider and two constraint Groups. bind looks up all
 * eight children by id in declaration order and throws a NullPointerException naming the first one
 * it cannot find. Both inflate overloads end in bind, and instances can be created only there.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class ItemGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final ImageView btnExpend;

  @NonNull
  public final TextView desc;

  /**
   * Held as a plain View, so any view class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references. Setting
   * visibility on expandBlock or expandSection therefore shows or hides those views together.
   */
  @NonNull
  public final Group expandBlock;

  @NonNull
  public final Group expandSection;

  /**
   * ShapeableImageView from the Material library, so the lookup fails with ClassCastException if
   * the view under this id is a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  private ItemGameBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnDownload,
      @NonNull ImageView btnExpend, @NonNull TextView desc, @NonNull View divider,
      @NonNull Group expandBlock, @NonNull Group expandSection, @NonNull ShapeableImageView image,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnExpend = btnExpend;
    this.desc = desc;
    this.divider = divider;
    this.expandBlock = expandBlock;
    this.expandSection = expandSection;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false the parent only supplies layout params, and the explicit addView
    // below runs when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btn_download, btn_expend, desc, divider, expand_block,
      // expand_section, image, name. id is updated before each one, so the thrown message names
      // the earliest absent view.
      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_expend;
      ImageView btnExpend = ViewBindings.findChildViewById(rootView, id);
      if (btnExpend == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expand_block;
      // Groups live in the view tree, so findChildViewById finds them like any other child.
      Group expandBlock = ViewBindings.findChildViewById(rootView, id);
      if (expandBlock == null) {
        break missingId;
      }

      id = R.id.expand_section;
      Group expandSection = ViewBindings.findChildViewById(rootView, id);
      if (expandSection == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root of another type throws
      // ClassCastException.
      return new ItemGameBinding((ConstraintLayout) rootView, btnDownload, btnExpend, desc, divider,
          expandBlock, expandSection, image, name);
    }
    // For example, a layout missing only name falls through the last break and produces a message
    // with the resource name of name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
