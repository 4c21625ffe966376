/*
 * Provides typed access to the rv_item_purchase_going layout: a top divider and seven TextViews
 * under a ConstraintLayout root. inflate produces the root and passes it to bind. bind resolves
 * all eight children in a fixed order and builds the holder only once every lookup succeeds. The
 * fields are final, so a holder stays tied to the one row view it was built from.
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

public final class RvItemPurchaseGoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethodHint;

  @NonNull
  public final TextView tvPaymentMethodPrice;

  @NonNull
  public final TextView tvPlanDuration;

  @NonNull
  public final TextView tvPlanDurationHint;

  @NonNull
  public final TextView tvPurchasePlan;

  @NonNull
  public final TextView tvPurchasePlanHint;

  private RvItemPurchaseGoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topDivider, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentMethodHint, @NonNull TextView tvPaymentMethodPrice,
      @NonNull TextView tvPlanDuration, @NonNull TextView tvPlanDurationHint,
      @NonNull TextView tvPurchasePlan, @NonNull TextView tvPurchasePlanHint) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodHint = tvPaymentMethodHint;
    this.tvPaymentMethodPrice = tvPaymentMethodPrice;
    this.tvPlanDuration = tvPlanDuration;
    this.tvPlanDurationHint = tvPlanDurationHint;
    this.tvPurchasePlan = tvPurchasePlan;
    this.tvPurchasePlanHint = tvPurchasePlanHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPurchaseGoingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPurchaseGoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false. attachToParent is honoured only by the
    // addView that follows, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_purchase_going, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPurchaseGoingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments, and the first null stops the
      // search. If tv_plan_duration and tv_purchase_plan are both missing, the message names
      // tv_plan_duration.
      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_hint;
      TextView tvPaymentMethodHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodHint == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_price;
      TextView tvPaymentMethodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodPrice == null) {
        break missingId;
      }

      id = R.id.tv_plan_duration;
      TextView tvPlanDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDuration == null) {
        break missingId;
      }

      id = R.id.tv_plan_duration_hint;
      TextView tvPlanDurationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDurationHint == null) {
        break missingId;
      }

      id = R.id.tv_purchase_plan;
      TextView tvPurchasePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePlan == null) {
        break missingId;
      }

      // This is the last of eight checks; passing it means every field of the holder is non-null.
      id = R.id.tv_purchase_plan_hint;
      TextView tvPurchasePlanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePlanHint == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, after all
      // lookups have already run.
      return new RvItemPurchaseGoingBinding((ConstraintLayout) rootView, topDivider,
          tvPaymentMethod, tvPaymentMethodHint, tvPaymentMethodPrice, tvPlanDuration,
          tvPlanDurationHint, tvPurchasePlan, tvPurchasePlanHint);
    }
    // getResourceName gives the package-qualified name of the failed id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
