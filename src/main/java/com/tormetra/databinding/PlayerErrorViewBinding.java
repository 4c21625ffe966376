/*
 * Binds player_error_view, a FrameLayout root holding one MaterialButton under status_btn. Both
 * inflate overloads inflate the layout and delegate to bind, which requires that button before
 * building the binding.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class PlayerErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton statusBtn;

  private PlayerErrorViewBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton statusBtn) {
    this.rootView = rootView;
    this.statusBtn = statusBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // and bind casts that root to FrameLayout. A null parent with attachToParent set to true fails
    // at addView.
    View root = inflater.inflate(R.layout.player_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerErrorViewBinding bind(@NonNull View rootView) {
    MaterialButton statusBtn = ViewBindings.findChildViewById(rootView, R.id.status_btn);
    // Without the button no binding is built, and the NullPointerException names the id in
    // package:type/entry form.
    if (statusBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.status_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PlayerErrorViewBinding((FrameLayout) rootView, statusBtn);
  }
}
