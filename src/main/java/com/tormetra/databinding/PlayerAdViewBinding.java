/*
 * Wraps the player_ad_view layout, a ConstraintLayout root holding an ExoVideoView, an ad image, a
 * buy button and close controls, and exposes each child as a typed final field. Both inflate
 * overloads end in bind. bind looks up every required child by id and throws a
 * NullPointerException naming the first one that is missing. If all are found, it builds the
 * binding once, and callers then read the fields and add getRoot to their view hierarchy.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;
import com.tormetra.activity.animate.video.widget.videoview.ExoVideoView;

public final class PlayerAdViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so that view must
   * come from player_ad_view or from a layout with the same root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeableImageView bgClose;

  @NonNull
  public final ImageView ivAdView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton playerAdBuyButton;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final ExoVideoView videoAdView;

  private PlayerAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ShapeableImageView bgClose, @NonNull ImageView ivAdView, @NonNull ImageView ivClose,
      @NonNull MaterialButton playerAdBuyButton, @NonNull TextView tvClose,
      @NonNull ExoVideoView videoAdView) {
    this.rootView = rootView;
    this.back = back;
    this.bgClose = bgClose;
    this.ivAdView = ivAdView;
    this.ivClose = ivClose;
    this.playerAdBuyButton = playerAdBuyButton;
    this.tvClose = tvClose;
    this.videoAdView = videoAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params
    // while still returning the layout's own root, which bind needs. Passing true for
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.player_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerAdViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The id lookups run in a fixed order, so if both iv_close and tv_close were absent, iv_close
    // would be the one reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg_close;
      ShapeableImageView bgClose = ViewBindings.findChildViewById(rootView, id);
      if (bgClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_view;
      ImageView ivAdView = ViewBindings.findChildViewById(rootView, id);
      if (ivAdView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.player_ad_buy_button;
      MaterialButton playerAdBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (playerAdBuyButton == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.video_ad_view;
      ExoVideoView videoAdView = ViewBindings.findChildViewById(rootView, id);
      if (videoAdView == null) {
        break missingId;
      }

      return new PlayerAdViewBinding((ConstraintLayout) rootView, back, bgClose, ivAdView, ivClose,
          playerAdBuyButton, tvClose, videoAdView);
    }
    // getResourceName gives the id that failed in package:type/entry form, so the message points
    // straight at the missing child in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
