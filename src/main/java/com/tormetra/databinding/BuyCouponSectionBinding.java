/*
 * Holds typed references into the buy_coupon_section layout: a ConstraintLayout root with a
 * divider image, a section icon, a title text and a RecyclerView. The inflate overloads build the
 * layout, optionally add it to a parent, then pass the root to bind. bind looks up all four
 * children and fails on the first one absent. bind can also be called on a root inflated
 * elsewhere. Every field is final, so one binding keeps the same views for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class BuyCouponSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final RecyclerView recyclerviewPlanCoupon;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionTitle;

  private BuyCouponSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dividerLine, @NonNull RecyclerView recyclerviewPlanCoupon,
      @NonNull ImageView sectionIcon, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.recyclerviewPlanCoupon = recyclerviewPlanCoupon;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCouponSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCouponSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for its layout params, and attaching is done by hand next.
    // With attachToParent true, the root is therefore already in the parent before bind can throw.
    View root = inflater.inflate(R.layout.buy_coupon_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCouponSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.recyclerview_plan_coupon;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      RecyclerView recyclerviewPlanCoupon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPlanCoupon == null) {
        break missingId;
      }

      id = R.id.section_icon;
      ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, even after every child was found.
      return new BuyCouponSectionBinding((ConstraintLayout) rootView, dividerLine,
          recyclerviewPlanCoupon, sectionIcon, sectionTitle);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
