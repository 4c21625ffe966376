/*
 * Wraps the rv_item_purchase_record_empty layout, whose only bound view is its ConstraintLayout
 * root. There are no child fields, so bind needs no id lookups.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormetra.R;

public final class RvItemPurchaseRecordEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RvItemPurchaseRecordEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPurchaseRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPurchaseRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.rv_item_purchase_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPurchaseRecordEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the cast below. The cast
    // throws ClassCastException for a root that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemPurchaseRecordEmptyBinding((ConstraintLayout) rootView);
  }
}
