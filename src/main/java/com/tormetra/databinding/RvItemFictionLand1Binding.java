/*
 * Binds the rv_item_fiction_land_1 layout. It exposes a ShapeableImageView, two TextViews, two
 * ImageViews and a plain View called guideline, all found under a ConstraintLayout root that is
 * also kept as fictionItemLayout. inflate inflates the layout and hands its root to bind, which
 * looks up six children in a fixed order and builds the binding only when every one is present.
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

public final class RvItemFictionLand1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView fictionItemBg;

  @NonNull
  public final TextView fictionItemDesc;

  @NonNull
  public final ConstraintLayout fictionItemLayout;

  @NonNull
  public final ImageView fictionItemRemark;

  @NonNull
  public final TextView fictionItemTitle;

  @NonNull
  public final ImageView fictionReadHint;

  /**
   * Typed as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideline;

  /**
   * Private, so bind is the only path that builds an instance, and only after all lookups succeed.
   */
  private RvItemFictionLand1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView fictionItemBg, @NonNull TextView fictionItemDesc,
      @NonNull ConstraintLayout fictionItemLayout, @NonNull ImageView fictionItemRemark,
      @NonNull TextView fictionItemTitle, @NonNull ImageView fictionReadHint,
      @NonNull View guideline) {
    this.rootView = rootView;
    this.fictionItemBg = fictionItemBg;
    this.fictionItemDesc = fictionItemDesc;
    this.fictionItemLayout = fictionItemLayout;
    this.fictionItemRemark = fictionItemRemark;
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
  public static RvItemFictionLand1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFictionLand1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; addView below does the attaching and throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_fiction_land_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run bg, desc, remark, title, read_hint, guideline, and id is set before each one, so
   * the first absent child in that order is reported.
   */
  @NonNull
  public static RvItemFictionLand1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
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

      // The root serves as fictionItemLayout without a lookup, and the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout fictionItemLayout = (ConstraintLayout) rootView;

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

      // guideline is the last check; if it alone is missing, every earlier lookup succeeds and the
      // message names the resource for R.id.guideline.
      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new RvItemFictionLand1Binding((ConstraintLayout) rootView, fictionItemBg,
          fictionItemDesc, fictionItemLayout, fictionItemRemark, fictionItemTitle, fictionReadHint,
          guideline);
    }
    // Reachable only through a break, so id names the child for which findChildViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
