/*
 * Binds the rv_item_fiction_land_3 layout to a holder with its ConstraintLayout root, seven
 * looked-up children and the root itself exposed as fictionItemLayout. inflate creates the view
 * tree from the layout resource and passes it to bind, while bind alone checks that every required
 * ID is present under the root. The lookups run in a fixed order, and the first absent view stops
 * the process with an exception that names its resource. A holder is returned only when every
 * child was found.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class RvItemFictionLand3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView fictionItemBg;

  @NonNull
  public final TextView fictionItemDesc;

  @NonNull
  public final ConstraintLayout fictionItemLayout;

  @NonNull
  public final ImageView fictionItemLike;

  @NonNull
  public final ImageView fictionItemTagNew;

  @NonNull
  public final TextView fictionItemTitle;

  @NonNull
  public final ImageView fictionReadHint;

  /**
   * Typed as a plain View, so whatever view the layout declares with the guideline ID is accepted
   * without a narrower cast.
   */
  @NonNull
  public final View guideline;

  /**
   * Private, so a holder is obtainable only through bind, which guarantees every argument is
   * non-null.
   */
  private RvItemFictionLand3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView fictionItemBg, @NonNull TextView fictionItemDesc,
      @NonNull ConstraintLayout fictionItemLayout, @NonNull ImageView fictionItemLike,
      @NonNull ImageView fictionItemTagNew, @NonNull TextView fictionItemTitle,
      @NonNull ImageView fictionReadHint, @NonNull View guideline) {
    this.rootView = rootView;
    this.fictionItemBg = fictionItemBg;
    this.fictionItemDesc = fictionItemDesc;
    this.fictionItemLayout = fictionItemLayout;
    this.fictionItemLike = fictionItemLike;
    this.fictionItemTagNew = fictionItemTagNew;
    this.fictionItemTitle = fictionItemTitle;
    this.fictionReadHint = fictionReadHint;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFictionLand3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFictionLand3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; parent only supplies layout params, and attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.rv_item_fiction_land_3, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFictionLand3Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.fiction_item_bg;
      ShapeableImageView fictionItemBg = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemBg == null) {
        break missingId;
      }

      id = R.id.fiction_item_desc;
      TextView fictionItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemDesc == null) {
        break missingId;
      }

      // The root doubles as fictionItemLayout; if the inflated root is not a ConstraintLayout,
      // this cast throws ClassCastException.
      ConstraintLayout fictionItemLayout = (ConstraintLayout) rootView;

      id = R.id.fiction_item_like;
      ImageView fictionItemLike = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemLike == null) {
        break missingId;
      }

      id = R.id.fiction_item_tag_new;
      ImageView fictionItemTagNew = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemTagNew == null) {
        break missingId;
      }

      id = R.id.fiction_item_title;
      TextView fictionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemTitle == null) {
        break missingId;
      }

      id = R.id.fiction_read_hint;
      ImageView fictionReadHint = ViewBindings.findChildViewById(rootView, id);
      if (fictionReadHint == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The assignment to View needs no narrowing cast, so any view type under this ID passes;
      // only its absence triggers the break.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new RvItemFictionLand3Binding((ConstraintLayout) rootView, fictionItemBg,
          fictionItemDesc, fictionItemLayout, fictionItemLike, fictionItemTagNew, fictionItemTitle,
          fictionReadHint, guideline);
    }
    // id still holds the last ID tried, which is the missing one. getResourceName turns it into a
    // package:type/entry name, so a layout lacking fiction_item_like yields a message ending in
    // id/fiction_item_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
