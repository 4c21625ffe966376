/*
 * Holds typed references to the views of the rv_item_fiction_land_2 layout: its ConstraintLayout
 * root and six children found by ID. Both inflate overloads build the view tree and hand it to
 * bind, and callers that already have an inflated view call bind directly. bind looks up each
 * child once, so later code reads the public fields instead of searching the tree again. If any
 * child is absent, bind throws instead of returning a partly filled holder.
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

public final class RvItemFictionLand2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView fictionItemBg;

  @NonNull
  public final TextView fictionItemDesc;

  /**
   * This is not a child lookup: bind stores the root itself here, so this field and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout fictionItemLayout;

  @NonNull
  public final TextView fictionItemReadText;

  @NonNull
  public final ImageView fictionItemRemark;

  @NonNull
  public final TextView fictionItemTitle;

  @NonNull
  public final ImageView fictionReadHint;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these fields ends
   * up null.
   */
  private RvItemFictionLand2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView fictionItemBg, @NonNull TextView fictionItemDesc,
      @NonNull ConstraintLayout fictionItemLayout, @NonNull TextView fictionItemReadText,
      @NonNull ImageView fictionItemRemark, @NonNull TextView fictionItemTitle,
      @NonNull ImageView fictionReadHint) {
    this.rootView = rootView;
    this.fictionItemBg = fictionItemBg;
    this.fictionItemDesc = fictionItemDesc;
    this.fictionItemLayout = fictionItemLayout;
    this.fictionItemReadText = fictionItemReadText;
    this.fictionItemRemark = fictionItemRemark;
    this.fictionItemTitle = fictionItemTitle;
    this.fictionReadHint = fictionReadHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFictionLand2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's XML
    // layout_ attributes are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFictionLand2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to create layout params; attaching is done
    // by hand below, so the root returned is always the item view and never the parent.
    View root = inflater.inflate(R.layout.rv_item_fiction_land_2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFictionLand2Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.fiction_item_bg;
      // findChildViewById is generic, so the result is cast to ShapeableImageView when assigned; a
      // view of another type under this ID throws ClassCastException instead of reaching the
      // break.
      ShapeableImageView fictionItemBg = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemBg == null) {
        break missingId;
      }

      id = R.id.fiction_item_desc;
      TextView fictionItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemDesc == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout fictionItemLayout = (ConstraintLayout) rootView;

      id = R.id.fiction_item_read_text;
      TextView fictionItemReadText = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemReadText == null) {
        break missingId;
      }

      id = R.id.fiction_item_remark;
      ImageView fictionItemRemark = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemRemark == null) {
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

      return new RvItemFictionLand2Binding((ConstraintLayout) rootView, fictionItemBg,
          fictionItemDesc, fictionItemLayout, fictionItemReadText, fictionItemRemark,
          fictionItemTitle, fictionReadHint);
    }
    // This line is reached only through a break, so id holds the first missing ID in lookup order.
    // For example, if fiction_item_bg is found but fiction_item_desc is not, the message names
    // fiction_item_desc and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
