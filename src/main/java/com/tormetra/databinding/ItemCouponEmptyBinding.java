/*
 * Binds the item_coupon_empty layout, which has no id-bearing children, so the binding holds only
 * its LinearLayout root. bind does no lookups; it rejects a null view and casts any other.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormetra.R;

public final class ItemCouponEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCouponEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponEmptyBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null argument would be stored and
    // getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a LinearLayout throws ClassCastException.
    return new ItemCouponEmptyBinding((LinearLayout) rootView);
  }
}
