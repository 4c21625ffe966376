/*
 * Binds the activity_video layout: a ConstraintLayout root containing an ExoVideoView, an ad
 * container FrameLayout, a MoveFloatingActionButton with its Guideline, and three included layouts
 * exposed as nested bindings (cpiBanner, dataLoading, introView). bind resolves seven children in
 * a fixed order, wrapping each included layout in its binding right after it is found, and builds
 * the holder only after the last lookup succeeds. The inflate overloads inflate detached, attach
 * on request, and delegate to bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;
import com.tormetra.activity.animate.video.widget.videoview.ExoVideoView;
import com.tormetra.view.MoveFloatingActionButton;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemAdCpiBannerBinding cpiBanner;

  @NonNull
  public final DataLoadingViewBinding dataLoading;

  @NonNull
  public final MoveFloatingActionButton floatFab;

  @NonNull
  public final Guideline floatFabGuideline;

  @NonNull
  public final ViewAnimateIntroBinding introView;

  @NonNull
  public final FrameLayout videoAdContainer;

  @NonNull
  public final ExoVideoView videoView;

  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAdCpiBannerBinding cpiBanner, @NonNull DataLoadingViewBinding dataLoading,
      @NonNull MoveFloatingActionButton floatFab, @NonNull Guideline floatFabGuideline,
      @NonNull ViewAnimateIntroBinding introView, @NonNull FrameLayout videoAdContainer,
      @NonNull ExoVideoView videoView) {
    this.rootView = rootView;
    this.cpiBanner = cpiBanner;
    this.dataLoading = dataLoading;
    this.floatFab = floatFab;
    this.floatFabGuideline = floatFabGuideline;
    this.introView = introView;
    this.videoAdContainer = videoAdContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before each of the seven searches, so a break reports the first missing child
    // in this order; for example, if floatFab is absent the nested bindings for cpiBanner and
    // dataLoading have already been built and are dropped, and the message names R.id.floatFab.
    missingId: {
      id = R.id.cpiBanner;
      View cpiBanner = ViewBindings.findChildViewById(rootView, id);
      if (cpiBanner == null) {
        break missingId;
      }
      // The included banner layout is wrapped as soon as it is found, so its nested bind runs
      // before the remaining children are checked.
      ItemAdCpiBannerBinding binding_cpiBanner = ItemAdCpiBannerBinding.bind(cpiBanner);

      id = R.id.dataLoading;
      View dataLoading = ViewBindings.findChildViewById(rootView, id);
      if (dataLoading == null) {
        break missingId;
      }
      DataLoadingViewBinding binding_dataLoading = DataLoadingViewBinding.bind(dataLoading);

      id = R.id.floatFab;
      MoveFloatingActionButton floatFab = ViewBindings.findChildViewById(rootView, id);
      if (floatFab == null) {
        break missingId;
      }

      id = R.id.floatFabGuideline;
      // A Guideline is looked up like any other child, so the layout must give it this id.
      Guideline floatFabGuideline = ViewBindings.findChildViewById(rootView, id);
      if (floatFabGuideline == null) {
        break missingId;
      }

      id = R.id.introView;
      View introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }
      ViewAnimateIntroBinding binding_introView = ViewAnimateIntroBinding.bind(introView);

      id = R.id.videoAdContainer;
      FrameLayout videoAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoAdContainer == null) {
        break missingId;
      }

      id = R.id.videoView;
      ExoVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Included layouts are passed as their nested bindings and plain children as views; the root
      // cast requires a ConstraintLayout.
      return new ActivityVideoBinding((ConstraintLayout) rootView, binding_cpiBanner,
          binding_dataLoading, floatFab, floatFabGuideline, binding_introView, videoAdContainer,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
