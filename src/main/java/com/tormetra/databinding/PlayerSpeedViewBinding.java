/*
 * Binds player_speed_view, a FrameLayout root with one RadioGroup. inflate loads the layout, and
 * bind checks for radio_group before wrapping the root and the group in the binding.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class PlayerSpeedViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  private PlayerSpeedViewBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSpeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the returned view is the FrameLayout root that bind casts.
    // Setting attachToParent to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.player_speed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSpeedViewBinding bind(@NonNull View rootView) {
    // A missing radio_group stops binding with a NullPointerException whose message carries the
    // id's resource name.
    RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
    if (radioGroup == null) {
      String missingId = rootView.getResources().getResourceName(R.id.radio_group);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with a ClassCastException if rootView is not a FrameLayout.
    return new PlayerSpeedViewBinding((FrameLayout) rootView, radioGroup);
  }
}
