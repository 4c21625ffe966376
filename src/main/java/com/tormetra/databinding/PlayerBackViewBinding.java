/*
 * Binds the player_back_view layout, a FrameLayout root with a single back ImageView. inflate
 * creates the view tree and hands it to bind, which checks for that child and wraps both views in
 * the binding.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class PlayerBackViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  private PlayerBackViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the returned view as the layout root that
    // bind expects. Passing true for attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.player_back_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBackViewBinding bind(@NonNull View rootView) {
    // The lookup is confined to rootView's subtree, so the same back id used in player_ad_view
    // does not clash.
    ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
    if (back == null) {
      String missingId = rootView.getResources().getResourceName(R.id.back);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PlayerBackViewBinding((FrameLayout) rootView, back);
  }
}
