/*
 * Binds player_prepare_view, a FrameLayout root holding a LinearLayout under loading with its
 * loading_image, a mask, a thumb, a start_play image, a message TextView, a FrameLayout under
 * net_warning_layout and a status button. Both inflate overloads inflate the layout and delegate
 * to bind. bind resolves these eight children in alphabetical id order, then either builds the
 * binding or throws, naming the first missing id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class PlayerPrepareViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the loading id, which player_stander_controller also uses. Lookups are confined to this
   * root's subtree, so the two layouts do not interfere.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final TextView message;

  @NonNull
  public final FrameLayout netWarningLayout;

  @NonNull
  public final ImageView startPlay;

  /**
   * status_btn also appears in player_error_view; here it is found under this layout's own root
   * alongside the other views.
   */
  @NonNull
  public final MaterialButton statusBtn;

  @NonNull
  public final ImageView thumb;

  private PlayerPrepareViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout loading,
      @NonNull ImageView loadingImage, @NonNull ImageView mask, @NonNull TextView message,
      @NonNull FrameLayout netWarningLayout, @NonNull ImageView startPlay,
      @NonNull MaterialButton statusBtn, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingImage = loadingImage;
    this.mask = mask;
    this.message = message;
    this.netWarningLayout = netWarningLayout;
    this.startPlay = startPlay;
    this.statusBtn = statusBtn;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPrepareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPrepareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in inflate, so the returned view is the layout root. Attaching, when asked
    // for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.player_prepare_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPrepareViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // With loading present but mask and thumb both absent, the break happens at mask, so mask is
    // the id reported.
    missingId: {
      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // netWarningLayout is typed FrameLayout, so the view under net_warning_layout must be one;
      // otherwise the assignment from findChildViewById fails with a ClassCastException.
      id = R.id.net_warning_layout;
      FrameLayout netWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (netWarningLayout == null) {
        break missingId;
      }

      id = R.id.start_play;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.status_btn;
      MaterialButton statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new PlayerPrepareViewBinding((FrameLayout) rootView, loading, loadingImage, mask,
          message, netWarningLayout, startPlay, statusBtn, thumb);
    }
    // Built from the id left by the break; when all eight views exist, this line is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
