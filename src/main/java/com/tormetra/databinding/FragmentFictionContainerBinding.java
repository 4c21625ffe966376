/*
 * Binds the fragment_fiction_container layout, whose root is itself the FrameLayout exposed as
 * flFictionContainer. bind does no child lookup: it casts the root and stores that same object in
 * both rootView and flFictionContainer.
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

public final class FragmentFictionContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFictionContainer;

  private FragmentFictionContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFictionContainer) {
    this.rootView = rootView;
    this.flFictionContainer = flFictionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFictionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFictionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fiction_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFictionContainerBinding bind(@NonNull View rootView) {
    // Explicit null check despite the NonNull annotation, so a null root fails here with the
    // message rootView rather than producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout. Both constructor
    // arguments are this one reference, so getRoot() and flFictionContainer return the same view.
    FrameLayout id = (FrameLayout) rootView;

    return new FragmentFictionContainerBinding((FrameLayout) rootView, id);
  }
}
