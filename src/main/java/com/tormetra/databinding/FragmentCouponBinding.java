/*
 * Binds the coupon screen layout, a LinearLayout root holding a back button, a RecyclerView and a
 * Toolbar, to typed fields. Either inflate overload ends in bind, which looks up the three
 * children in order and builds an instance only if all are found.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView couponRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, after checking each view.
   */
  private FragmentCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull RecyclerView couponRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.couponRecyclerView = couponRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; attachToParent true needs a non-null
    // parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id holding that view's id; for example, a missing
    // coupon_recycler_view leaves id at R.id.coupon_recycler_view and stops the search before
    // toolbar.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.coupon_recycler_view;
      RecyclerView couponRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a tree with another root class throws
      // ClassCastException after the children were found.
      return new FragmentCouponBinding((LinearLayout) rootView, backBtn, couponRecyclerView,
          toolbar);
    }
    // Builds the message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
