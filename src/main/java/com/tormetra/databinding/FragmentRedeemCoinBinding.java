/*
 * Binds the views of the fragment_redeem_coin layout to six typed, non-null fields. The inflate
 * overloads inflate that layout and pass the root to bind. bind checks each id in order and throws
 * a NullPointerException naming the first one missing; otherwise it hands every view to the
 * private constructor.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentRedeemCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries the coin_guideline id.
   */
  @NonNull
  public final View coinGuideline;

  @NonNull
  public final TextView memberCoins;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView redeemCoinBg;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRedeemCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull View coinGuideline, @NonNull TextView memberCoins,
      @NonNull RecyclerView recyclerView, @NonNull ImageView redeemCoinBg,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.coinGuideline = coinGuideline;
    this.memberCoins = memberCoins;
    this.recyclerView = recyclerView;
    this.redeemCoinBg = redeemCoinBg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. The root is attached by addView
   * when attachToParent is true, and a null parent then throws a NullPointerException.
   */
  @NonNull
  public static FragmentRedeemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_redeem_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemCoinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // back_btn is checked first, so a layout missing every one of these views reports back_btn.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.coin_guideline;
      View coinGuideline = ViewBindings.findChildViewById(rootView, id);
      if (coinGuideline == null) {
        break missingId;
      }

      id = R.id.memberCoins;
      // A view with this id that is not a TextView fails with a ClassCastException on this
      // assignment rather than with the missing-view message.
      TextView memberCoins = ViewBindings.findChildViewById(rootView, id);
      if (memberCoins == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.redeemCoinBg;
      ImageView redeemCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (redeemCoinBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentRedeemCoinBinding((ConstraintLayout) rootView, backBtn, coinGuideline,
          memberCoins, recyclerView, redeemCoinBg, toolbar);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // package:type/entry name, such as one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
