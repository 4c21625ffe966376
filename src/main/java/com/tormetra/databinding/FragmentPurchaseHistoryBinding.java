/*
 * Binds the views of the fragment_purchase_history layout to typed, non-null fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds five views by id in a fixed
 * order, wraps the home_dataLoading view in a DataLoadingViewBinding, and builds the instance
 * through the private constructor. The first missing view instead ends bind with a
 * NullPointerException that names its id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentPurchaseHistoryBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnPurchaseAppeal;

  /**
   * Holds the nested binding built from the home_dataLoading view, not the view itself.
   */
  @NonNull
  public final DataLoadingViewBinding homeDataLoading;

  @NonNull
  public final RecyclerView rvPurchaseHistory;

  @NonNull
  public final ConstraintLayout toolbarPurchaseHistory;

  private FragmentPurchaseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnPurchaseAppeal,
      @NonNull DataLoadingViewBinding homeDataLoading, @NonNull RecyclerView rvPurchaseHistory,
      @NonNull ConstraintLayout toolbarPurchaseHistory) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPurchaseAppeal = btnPurchaseAppeal;
    this.homeDataLoading = homeDataLoading;
    this.rvPurchaseHistory = rvPurchaseHistory;
    this.toolbarPurchaseHistory = toolbarPurchaseHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, and passing false keeps the returned view the
   * layout root. addView does the attaching, so parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPurchaseAppeal;
      MaterialButton btnPurchaseAppeal = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseAppeal == null) {
        break missingId;
      }

      id = R.id.home_dataLoading;
      View homeDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeDataLoading == null) {
        break missingId;
      }
      // Any exception that DataLoadingViewBinding.bind throws for its own views passes straight
      // out of this method.
      DataLoadingViewBinding binding_homeDataLoading = DataLoadingViewBinding.bind(homeDataLoading);

      id = R.id.rvPurchaseHistory;
      RecyclerView rvPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.toolbarPurchaseHistory;
      ConstraintLayout toolbarPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPurchaseHistory == null) {
        break missingId;
      }

      return new FragmentPurchaseHistoryBinding((ConstraintLayout) rootView, btnBack,
          btnPurchaseAppeal, binding_homeDataLoading, rvPurchaseHistory, toolbarPurchaseHistory);
    }
    // If btnPurchaseAppeal and rvPurchaseHistory are both absent, id still holds the
    // btnPurchaseAppeal id, so the message ends with id/btnPurchaseAppeal in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
