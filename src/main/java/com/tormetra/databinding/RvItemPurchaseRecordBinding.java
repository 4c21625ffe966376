/*
 * Gives typed handles to the rv_item_purchase_record layout: a top divider and six TextViews under
 * a ConstraintLayout root. inflate builds the root and passes it to bind. bind resolves the seven
 * children one by one in constructor order and constructs the holder only if none is missing;
 * otherwise it throws with the name of the first absent id. The holder keeps its root and children
 * in final fields for its whole life.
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

public final class RvItemPurchaseRecordBinding implements ViewBinding {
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

  private RvItemPurchaseRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topDivider, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentMethodHint, @NonNull TextView tvPaymentMethodPrice,
      @NonNull TextView tvPlanDuration, @NonNull TextView tvPlanDurationHint,
      @NonNull TextView tvPurchasePlan) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodHint = tvPaymentMethodHint;
    this.tvPaymentMethodPrice = tvPaymentMethodPrice;
    this.tvPlanDuration = tvPlanDuration;
    this.tvPlanDurationHint = tvPlanDurationHint;
    this.tvPurchasePlan = tvPurchasePlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPurchaseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPurchaseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The addView below is the only attach step, and it needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_purchase_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPurchaseRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // top_divider is typed as a plain View, so any widget with that id passes. The TextView
      // lookups below throw ClassCastException if their view has another type.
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

      // This is the seventh and last lookup. If only tv_purchase_plan is missing, every earlier
      // check has passed and the message names tv_purchase_plan.
      id = R.id.tv_purchase_plan;
      TextView tvPurchasePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePlan == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new RvItemPurchaseRecordBinding((ConstraintLayout) rootView, topDivider,
          tvPaymentMethod, tvPaymentMethodHint, tvPaymentMethodPrice, tvPlanDuration,
          tvPlanDurationHint, tvPurchasePlan);
    }
    // Converts the remaining id into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
