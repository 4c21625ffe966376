/*
 * Binds the item_coupon layout, giving typed access to a guideline and three text views for the
 * coupon title, description and price under a ConstraintLayout root. Instances come only from
 * bind, which is reached directly or through either inflate overload. bind checks each child in a
 * fixed order and stops at the first one missing, naming it in a NullPointerException.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the text views, so a layout without guideline_coupon fails to bind even though a
   * Guideline itself draws nothing.
   */
  @NonNull
  public final Guideline guidelineCoupon;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponTitle;

  private ItemCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCoupon, @NonNull TextView tvCouponDesc,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.guidelineCoupon = guidelineCoupon;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, and the view is added only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is guideline, description, price, title. If the description and the title are
      // both missing, only tv_coupon_desc is reported.
      id = R.id.guideline_coupon;
      Guideline guidelineCoupon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      // The casts are unchecked until here: a root that is not a ConstraintLayout throws
      // ClassCastException only after every lookup has succeeded.
      return new ItemCouponBinding((ConstraintLayout) rootView, guidelineCoupon, tvCouponDesc,
          tvCouponPrice, tvCouponTitle);
    }
    // The message is "Missing required view with ID: " followed by the resource name of the id
    // that was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
