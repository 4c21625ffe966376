/*
 * View binding for a layout whose root is a FrameLayout that also serves as the container field,
 * so bind does no child lookup and only casts. inflate builds the view tree and hands it to bind,
 * which wraps it.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormetra.R;

/**
 * Binding for activity_list.
 */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the root still gets layout params
    // from parent but is added by addView below. Passing attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and container are the same object; a root of any other type throws a
    // ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityListBinding((FrameLayout) rootView, container);
  }
}
