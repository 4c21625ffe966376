/*
 * Wraps the inflated activity_survey layout, whose top view is itself a FrameLayout, and exposes
 * that one view both as the binding root and as contentView. Callers either inflate a fresh tree
 * through inflate, which hands it to bind, or call bind on a view they already hold.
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

@SuppressWarnings("all")
public final class ActivitySurveyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  private ActivitySurveyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left to
    // the next step so it happens at most once, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is done here: contentView is the root cast again, so both fields point at
    // the same view. A root that is not a FrameLayout fails with a ClassCastException.
    FrameLayout contentView = (FrameLayout) rootView;

    return new ActivitySurveyBinding((FrameLayout) rootView, contentView);
  }
}
