/*
 * Wraps the rv_item_purchase_going_empty layout: a ConstraintLayout root with a MaterialButton, a
 * top divider, a TextView and a plain View, each kept as a final field. Both inflate overloads
 * delegate to bind. bind checks the four children in field order and throws on the first one that
 * is absent.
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

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class RvItemPurchaseGoingEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdateVip;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvNoPlanMsg;

  @NonNull
  public final View viewGuide;

  private RvItemPurchaseGoingEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpdateVip, @NonNull View topDivider,
      @NonNull TextView tvNoPlanMsg, @NonNull View viewGuide) {
    this.rootView = rootView;
    this.btnUpdateVip = btnUpdateVip;
    this.topDivider = topDivider;
    this.tvNoPlanMsg = tvNoPlanMsg;
    this.viewGuide = viewGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPurchaseGoingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPurchaseGoingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given. Attaching waits for the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_purchase_going_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPurchaseGoingEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_update_vip is checked first, so if it and any later child are absent, it is the id
      // named in the error.
      id = R.id.btn_update_vip;
      MaterialButton btnUpdateVip = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateVip == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_no_plan_msg;
      TextView tvNoPlanMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPlanMsg == null) {
        break missingId;
      }

      // view_guide is looked up as a plain View, so any widget type with that id satisfies this
      // check.
      id = R.id.view_guide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new RvItemPurchaseGoingEmptyBinding((ConstraintLayout) rootView, btnUpdateVip,
          topDivider, tvNoPlanMsg, viewGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
