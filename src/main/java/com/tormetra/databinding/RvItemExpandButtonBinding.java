/*
 * Binds the rv_item_expand_button layout, whose root is itself the MaterialButton, so no child
 * lookup is needed and rootView and expandBtn are the same object. inflate inflates the layout and
 * passes the root to bind, which only checks for null and casts.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class RvItemExpandButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton expandBtn;

  private RvItemExpandButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton expandBtn) {
    this.rootView = rootView;
    this.expandBtn = expandBtn;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemExpandButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemExpandButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.rv_item_expand_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemExpandButtonBinding bind(@NonNull View rootView) {
    // There are no children to look up here, so the only failure checked is a null root, reported
    // with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialButton.
    MaterialButton expandBtn = (MaterialButton) rootView;

    return new RvItemExpandButtonBinding((MaterialButton) rootView, expandBtn);
  }
}
