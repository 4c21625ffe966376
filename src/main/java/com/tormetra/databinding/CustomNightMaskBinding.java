/*
 * Wraps the custom_night_mask layout, whose root is a single plain View. The binding's one public
 * field is that root itself, so no child lookup is needed. inflate builds the view, optionally
 * attaches it, and passes it to bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormetra.R;

public final class CustomNightMaskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View customNightMask;

  private CustomNightMaskBinding(@NonNull View rootView, @NonNull View customNightMask) {
    this.rootView = rootView;
    this.customNightMask = customNightMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNightMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNightMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_night_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNightMaskBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind checks, and it throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView, and the cast only converts View to View.
    View customNightMask = (View) rootView;

    return new CustomNightMaskBinding(rootView, customNightMask);
  }
}
