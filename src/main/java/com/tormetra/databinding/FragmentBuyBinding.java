/*
 * Binds the views of the fragment_buy layout to typed fields, so callers reach each view without
 * repeated ID lookups. Both inflate overloads create the view tree and pass it to bind. bind finds
 * each required child by ID, wraps each included section in its own binding class, and builds the
 * object through the private constructor. The result holds the root ConstraintLayout, returned by
 * getRoot, and every child it found. If any child is missing, binding stops with an exception that
 * names its ID.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormetra.R;

/**
 * Instances come only from bind, so each field is set once, to a view found under the same root,
 * and never changes afterward.
 */
public final class FragmentBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final View bgBlock;

  @NonNull
  public final ImageView bgBuyBtn;

  @NonNull
  public final Button btnBuy;

  /**
   * Included layouts are held as their own binding objects, so a section's inner views are reached
   * through this nested binding rather than through a plain View.
   */
  @NonNull
  public final BuyCouponSectionBinding couponSection;

  @NonNull
  public final LottieAnimationView ivLoading;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes all the views it
   * references at once.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final BuyPaySectionBinding paySection;

  @NonNull
  public final BuyDescSectionBinding planDescSection;

  @NonNull
  public final BuyPlanSectionBinding planSection;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLoading;

  private FragmentBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull View bgBlock, @NonNull ImageView bgBuyBtn, @NonNull Button btnBuy,
      @NonNull BuyCouponSectionBinding couponSection, @NonNull LottieAnimationView ivLoading,
      @NonNull Group loadingGroup, @NonNull NestedScrollView nestedScrollView,
      @NonNull BuyPaySectionBinding paySection, @NonNull BuyDescSectionBinding planDescSection,
      @NonNull BuyPlanSectionBinding planSection, @NonNull Toolbar toolbar,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bgBlock = bgBlock;
    this.bgBuyBtn = bgBuyBtn;
    this.btnBuy = btnBuy;
    this.couponSection = couponSection;
    this.ivLoading = ivLoading;
    this.loadingGroup = loadingGroup;
    this.nestedScrollView = nestedScrollView;
    this.paySection = paySection;
    this.planDescSection = planDescSection;
    this.planSection = planSection;
    this.toolbar = toolbar;
    this.tvLoading = tvLoading;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout, as the top of the bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown when the root
    // may already be in parent.
    return bind(root);
  }

  /**
   * The view can come from any source whose tree matches fragment_buy, but it must be a
   * ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentBuyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // Children are checked in a fixed order and only the first missing one is reported: if
    // back_btn is found but bg_block is not, id stays at R.id.bg_block when the block is left.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bg_block;
      View bgBlock = ViewBindings.findChildViewById(rootView, id);
      if (bgBlock == null) {
        break missingId;
      }

      id = R.id.bg_buy_btn;
      ImageView bgBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (bgBuyBtn == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.coupon_section;
      View couponSection = ViewBindings.findChildViewById(rootView, id);
      if (couponSection == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so its own lookups run partway
      // through this sequence; nothing here catches a failure thrown inside it.
      BuyCouponSectionBinding binding_couponSection = BuyCouponSectionBinding.bind(couponSection);

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pay_section;
      View paySection = ViewBindings.findChildViewById(rootView, id);
      if (paySection == null) {
        break missingId;
      }
      BuyPaySectionBinding binding_paySection = BuyPaySectionBinding.bind(paySection);

      id = R.id.plan_desc_section;
      View planDescSection = ViewBindings.findChildViewById(rootView, id);
      if (planDescSection == null) {
        break missingId;
      }
      BuyDescSectionBinding binding_planDescSection = BuyDescSectionBinding.bind(planDescSection);

      id = R.id.plan_section;
      View planSection = ViewBindings.findChildViewById(rootView, id);
      if (planSection == null) {
        break missingId;
      }
      BuyPlanSectionBinding binding_planSection = BuyPlanSectionBinding.bind(planSection);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views, so the result never holds a null
      // field.
      return new FragmentBuyBinding((ConstraintLayout) rootView, backBtn, bgBlock, bgBuyBtn, btnBuy,
          binding_couponSection, ivLoading, loadingGroup, nestedScrollView, binding_paySection,
          binding_planDescSection, binding_planSection, toolbar, tvLoading);
    }
    // id still holds the ID that failed. getResourceName gives it as package:type/entry, e.g.
    // "com.tormetra:id/back_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
