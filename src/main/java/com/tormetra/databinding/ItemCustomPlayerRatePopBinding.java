/*
 * Binds the item_custom_player_rate_pop layout, whose LinearLayout root holds two text views,
 * tv_hd and tv_sd. The root itself carries the layout_rate id, so it is reachable both through
 * getRoot and through layoutRate. bind resolves the two text views in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemCustomPlayerRatePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout instance as rootView.
   */
  @NonNull
  public final LinearLayout layoutRate;

  @NonNull
  public final TextView tvHd;

  @NonNull
  public final TextView tvSd;

  private ItemCustomPlayerRatePopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRate, @NonNull TextView tvHd, @NonNull TextView tvSd) {
    this.rootView = rootView;
    this.layoutRate = layoutRate;
    this.tvHd = tvHd;
    this.tvSd = tvSd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomPlayerRatePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomPlayerRatePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only shapes layout params, and addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_player_rate_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomPlayerRatePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly, because findChildViewById looks only below the root and
      // would not find the root's own id. A root of another type throws ClassCastException.
      LinearLayout layoutRate = (LinearLayout) rootView;

      id = R.id.tv_hd;
      TextView tvHd = ViewBindings.findChildViewById(rootView, id);
      if (tvHd == null) {
        break missingId;
      }

      // If tv_hd was already missing, this lookup never runs.
      id = R.id.tv_sd;
      TextView tvSd = ViewBindings.findChildViewById(rootView, id);
      if (tvSd == null) {
        break missingId;
      }

      return new ItemCustomPlayerRatePopBinding((LinearLayout) rootView, layoutRate, tvHd, tvSd);
    }
    // For example, a layout lacking tv_sd yields a message ending in the full resource name of
    // tv_sd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
