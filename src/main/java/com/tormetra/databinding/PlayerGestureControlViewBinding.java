/*
 * Binds player_gesture_control_view, a FrameLayout root with two LinearLayout containers, two
 * ProgressBars, an icon and a percent TextView; one container and bar are labelled top and the
 * other pair center. inflate loads the layout and passes its root to bind. bind resolves all six
 * children in a fixed order and either returns the binding or throws, naming the first missing id.
 * The fields are final, so a binding always refers to the views found at bind time.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class PlayerGestureControlViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the whole inflated tree that the other fields belong to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final ProgressBar centerPercent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final ProgressBar topPercent;

  @NonNull
  public final TextView tvPercent;

  private PlayerGestureControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout centerContainer, @NonNull ProgressBar centerPercent,
      @NonNull ImageView ivIcon, @NonNull LinearLayout topContainer,
      @NonNull ProgressBar topPercent, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.centerContainer = centerContainer;
    this.centerPercent = centerPercent;
    this.ivIcon = ivIcon;
    this.topContainer = topContainer;
    this.topPercent = topPercent;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerGestureControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerGestureControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching happens separately, so the
    // returned root is the inflated FrameLayout. A null parent with attachToParent set to true
    // throws at addView.
    View root = inflater.inflate(R.layout.player_gesture_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerGestureControlViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Each step stores its id in id before searching, so a break leaves behind the id of the
    // failing child for the message. With both top_container and top_percent absent, top_container
    // is reported.
    missingId: {
      id = R.id.center_container;
      LinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.center_percent;
      ProgressBar centerPercent = ViewBindings.findChildViewById(rootView, id);
      if (centerPercent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_percent;
      ProgressBar topPercent = ViewBindings.findChildViewById(rootView, id);
      if (topPercent == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      return new PlayerGestureControlViewBinding((FrameLayout) rootView, centerContainer,
          centerPercent, ivIcon, topContainer, topPercent, tvPercent);
    }
    // This line is reached only through a break; a complete set of views returns earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
