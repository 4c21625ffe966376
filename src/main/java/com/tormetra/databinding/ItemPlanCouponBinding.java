/*
 * Binds the item_plan_coupon layout: its ConstraintLayout root doubles as planCoupon, and bind
 * then looks up the description and title text views by id. Both inflate overloads end in bind,
 * which returns a filled binding or throws a NullPointerException naming the first absent id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemPlanCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout planCoupon;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponTitle;

  private ItemPlanCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout planCoupon, @NonNull TextView tvCouponDesc,
      @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.planCoupon = planCoupon;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the coupon root, not parent, is returned. The parent only
    // contributes layout params, and addView needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This runs first in the block, before id is assigned, and needs no lookup since the
      // container is the root. It throws a ClassCastException, not the missing-view error, if the
      // root has another type.
      ConstraintLayout planCoupon = (ConstraintLayout) rootView;

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      return new ItemPlanCouponBinding((ConstraintLayout) rootView, planCoupon, tvCouponDesc,
          tvCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
