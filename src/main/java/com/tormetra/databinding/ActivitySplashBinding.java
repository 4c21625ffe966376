/*
 * Binds the activity_splash layout: a LinearLayout root with a FrameLayout contentView and an
 * included loading layout. bind finds contentView, then the loading view, wraps the latter in its
 * own DataLoadingViewBinding, and only then builds the holder, so callers reach the loading
 * layout's views through a nested binding.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final DataLoadingViewBinding loadingView;

  private ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentView, @NonNull DataLoadingViewBinding loadingView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // On a break, id holds whichever of contentView or loadingView was not found, and its resource
    // name goes into the exception.
    missingId: {
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The found view is passed to DataLoadingViewBinding.bind, and the holder keeps that nested
      // binding rather than the raw view.
      DataLoadingViewBinding binding_loadingView = DataLoadingViewBinding.bind(loadingView);

      return new ActivitySplashBinding((LinearLayout) rootView, contentView, binding_loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
