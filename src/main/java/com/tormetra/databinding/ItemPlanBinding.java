/*
 * Binds the item_plan layout, a ConstraintLayout card with a guideline, background and decoration
 * images, text views for name, original price, price, slogan and tag, and a sizing view. Inflation
 * flows through inflate into bind, which finds nine children by id in a fixed order and reuses the
 * root as itemPlan. A missing child stops the lookup and raises a NullPointerException that names
 * the resource id. A layout edit that drops or renames one of these ids therefore breaks at bind
 * time, not later when the field is used.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is found by findChildViewById like any other child, so it must sit below the
   * root with id guideline_plan.
   */
  @NonNull
  public final Guideline guidelinePlan;

  @NonNull
  public final ConstraintLayout itemPlan;

  @NonNull
  public final ImageView ivPlanBg;

  @NonNull
  public final ImageView ivPlanDecorate;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanOriginPrice;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvPlanSlogan;

  @NonNull
  public final TextView tvPlanTag;

  /**
   * Held as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View viewHeight;

  private ItemPlanBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelinePlan,
      @NonNull ConstraintLayout itemPlan, @NonNull ImageView ivPlanBg,
      @NonNull ImageView ivPlanDecorate, @NonNull TextView tvPlanName,
      @NonNull TextView tvPlanOriginPrice, @NonNull TextView tvPlanPrice,
      @NonNull TextView tvPlanSlogan, @NonNull TextView tvPlanTag, @NonNull View viewHeight) {
    this.rootView = rootView;
    this.guidelinePlan = guidelinePlan;
    this.itemPlan = itemPlan;
    this.ivPlanBg = ivPlanBg;
    this.ivPlanDecorate = ivPlanDecorate;
    this.tvPlanName = tvPlanName;
    this.tvPlanOriginPrice = tvPlanOriginPrice;
    this.tvPlanPrice = tvPlanPrice;
    this.tvPlanSlogan = tvPlanSlogan;
    this.tvPlanTag = tvPlanTag;
    this.viewHeight = viewHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives parent only to create matching layout params. Attachment is left to
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline_plan;
      Guideline guidelinePlan = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePlan == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot fail on a missing id. It does need the layout's
      // root to be a ConstraintLayout, or a ClassCastException escapes instead of the missing-view
      // error.
      ConstraintLayout itemPlan = (ConstraintLayout) rootView;

      id = R.id.iv_plan_bg;
      ImageView ivPlanBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanBg == null) {
        break missingId;
      }

      id = R.id.iv_plan_decorate;
      ImageView ivPlanDecorate = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanDecorate == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_plan_origin_price;
      TextView tvPlanOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_plan_price;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tv_plan_slogan;
      TextView tvPlanSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSlogan == null) {
        break missingId;
      }

      // If tv_plan_tag and view_height were both absent, the block exits here and the message
      // names tv_plan_tag. view_height is never checked.
      id = R.id.tv_plan_tag;
      TextView tvPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTag == null) {
        break missingId;
      }

      id = R.id.view_height;
      View viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      return new ItemPlanBinding((ConstraintLayout) rootView, guidelinePlan, itemPlan, ivPlanBg,
          ivPlanDecorate, tvPlanName, tvPlanOriginPrice, tvPlanPrice, tvPlanSlogan, tvPlanTag,
          viewHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
