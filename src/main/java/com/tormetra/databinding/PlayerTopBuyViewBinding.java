/*
 * Builds the holder for the player_top_buy_view layout: a FrameLayout root with one required
 * TextView. inflate creates and optionally attaches the tree, then calls bind. bind finds the
 * TextView or throws a NullPointerException carrying its resource name.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class PlayerTopBuyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPlayerTopBuy;

  private PlayerTopBuyViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPlayerTopBuy) {
    this.rootView = rootView;
    this.tvPlayerTopBuy = tvPlayerTopBuy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTopBuyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTopBuyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; attaching is done by
    // addView only when requested.
    View root = inflater.inflate(R.layout.player_top_buy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTopBuyViewBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block; the id constant is used directly both here
    // and in the error message.
    TextView tvPlayerTopBuy = ViewBindings.findChildViewById(rootView, R.id.tvPlayerTopBuy);
    if (tvPlayerTopBuy == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvPlayerTopBuy);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any class other than FrameLayout makes this cast throw ClassCastException.
    return new PlayerTopBuyViewBinding((FrameLayout) rootView, tvPlayerTopBuy);
  }
}
