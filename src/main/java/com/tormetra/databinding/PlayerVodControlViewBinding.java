/*
 * Builds the holder for the player_vod_control_view layout, whose root is a FrameLayout. The
 * layout holds thirteen required child views: image buttons, two SeekBars, three TextViews and two
 * containers. inflate creates the tree, attaches it if asked, and passes the root to bind. bind
 * looks up each child in turn and throws a NullPointerException naming the first absent id. An
 * instance is therefore complete, with every field set.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class PlayerVodControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgCenterContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final SeekBar bottomProgress;

  @NonNull
  public final ImageView bottomProgressBackground;

  @NonNull
  public final ConstraintLayout centerContainer;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayForward;

  @NonNull
  public final ImageView ivPlayRewind;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView timeDivider;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so bind is the only way to create an instance, and every argument it passes has
   * already passed its null check.
   */
  private PlayerVodControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgCenterContainer, @NonNull FrameLayout bottomContainer,
      @NonNull SeekBar bottomProgress, @NonNull ImageView bottomProgressBackground,
      @NonNull ConstraintLayout centerContainer, @NonNull TextView currTime,
      @NonNull ImageView fullscreen, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayForward,
      @NonNull ImageView ivPlayRewind, @NonNull SeekBar seekBar, @NonNull TextView timeDivider,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.bgCenterContainer = bgCenterContainer;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.bottomProgressBackground = bottomProgressBackground;
    this.centerContainer = centerContainer;
    this.currTime = currTime;
    this.fullscreen = fullscreen;
    this.ivPlay = ivPlay;
    this.ivPlayForward = ivPlayForward;
    this.ivPlayRewind = ivPlayRewind;
    this.seekBar = seekBar;
    this.timeDivider = timeDivider;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerVodControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams from a container until one
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerVodControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, because inflating with attach true would
    // return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.player_vod_control_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerVodControlViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every break exits to the throw below with id holding the id that failed. The lookups run in
    // the order written, so if seekBar and total_time are both missing, the message names seekBar
    // only.
    missingId: {
      id = R.id.bg_center_container;
      ImageView bgCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgCenterContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      // bottomContainer is a FrameLayout separate from the root FrameLayout. Its lookup can fail
      // on its own even though the root is of the same type.
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      // Each lookup's element type is inferred from the variable, so a view that has the right id
      // but another class fails here with ClassCastException, not with the missing-view message.
      SeekBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_progress_background;
      ImageView bottomProgressBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBackground == null) {
        break missingId;
      }

      id = R.id.center_container;
      ConstraintLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_forward;
      ImageView ivPlayForward = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayForward == null) {
        break missingId;
      }

      id = R.id.iv_play_rewind;
      ImageView ivPlayRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRewind == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.time_divider;
      TextView timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another class throws
      // ClassCastException after all thirteen lookups have succeeded.
      return new PlayerVodControlViewBinding((FrameLayout) rootView, bgCenterContainer,
          bottomContainer, bottomProgress, bottomProgressBackground, centerContainer, currTime,
          fullscreen, ivPlay, ivPlayForward, ivPlayRewind, seekBar, timeDivider, totalTime);
    }
    // getResourceName renders the id as "package:type/entry", for example a name ending in
    // ":id/curr_time", so the failure points to the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
