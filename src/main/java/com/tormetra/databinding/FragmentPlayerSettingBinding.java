/*
 * Wraps the fragment_player_setting layout, whose root is a LinearLayout, in typed fields: a
 * toolbar binding and three nested ItemPlayerSettingBinding objects for brightness, video play and
 * volume. bind finds each child view by ID, wraps it in its nested binding straight after the
 * lookup, and builds the outer object only when all four succeed. inflate creates the tree
 * detached and calls bind on it.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentPlayerSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the other bindings nearby, because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * brightnessScroll, videoPlayScroll and volumeScroll are three separate ItemPlayerSettingBinding
   * instances over three different child views, told apart only by their IDs. Code that fills one
   * does not touch the others.
   */
  @NonNull
  public final ItemPlayerSettingBinding brightnessScroll;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ItemPlayerSettingBinding videoPlayScroll;

  @NonNull
  public final ItemPlayerSettingBinding volumeScroll;

  private FragmentPlayerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPlayerSettingBinding brightnessScroll, @NonNull ToolbarBinding toolbar,
      @NonNull ItemPlayerSettingBinding videoPlayScroll,
      @NonNull ItemPlayerSettingBinding volumeScroll) {
    this.rootView = rootView;
    this.brightnessScroll = brightnessScroll;
    this.toolbar = toolbar;
    this.videoPlayScroll = videoPlayScroll;
    this.volumeScroll = volumeScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; addView below attaches instead and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSettingBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; its ID is reported in the exception below.
    int id;
    missingId: {
      id = R.id.brightness_scroll;
      View brightnessScroll = ViewBindings.findChildViewById(rootView, id);
      if (brightnessScroll == null) {
        break missingId;
      }
      // Each nested binding is created right after its own lookup, so a failure inside
      // brightness_scroll's bind stops the method before toolbar, video_play_scroll or
      // volume_scroll are checked.
      ItemPlayerSettingBinding binding_brightnessScroll = ItemPlayerSettingBinding.bind(brightnessScroll);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.video_play_scroll;
      View videoPlayScroll = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayScroll == null) {
        break missingId;
      }
      ItemPlayerSettingBinding binding_videoPlayScroll = ItemPlayerSettingBinding.bind(videoPlayScroll);

      id = R.id.volume_scroll;
      View volumeScroll = ViewBindings.findChildViewById(rootView, id);
      if (volumeScroll == null) {
        break missingId;
      }
      ItemPlayerSettingBinding binding_volumeScroll = ItemPlayerSettingBinding.bind(volumeScroll);

      // The LinearLayout cast throws ClassCastException if the layout's root is of another class.
      return new FragmentPlayerSettingBinding((LinearLayout) rootView, binding_brightnessScroll,
          binding_toolbar, binding_videoPlayScroll, binding_volumeScroll);
    }
    // For example, if brightness_scroll and toolbar exist but video_play_scroll does not, id is
    // R.id.video_play_scroll and the message ends in id/video_play_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
