/*
 * Binds the splash layout to typed fields: three TextViews, a ShapeableImageView and a
 * SimpleDraweeView, all direct lookups with no nested bindings. inflate builds
 * R.layout.fragment_splash and passes the root to bind. bind finds the five children by id in a
 * fixed order and passes them, with the root cast to ConstraintLayout, to the private constructor.
 * The first id that is not found ends the chain with a NullPointerException naming it, so at most
 * one missing view is reported per call.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appLaunchInfo;

  @NonNull
  public final TextView appLaunchVersion;

  @NonNull
  public final ShapeableImageView loadingBg;

  /**
   * Typed as SimpleDraweeView, so the view under loading_gif must be of that class or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView loadingGif;

  @NonNull
  public final TextView loadingText;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appLaunchInfo, @NonNull TextView appLaunchVersion,
      @NonNull ShapeableImageView loadingBg, @NonNull SimpleDraweeView loadingGif,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.appLaunchInfo = appLaunchInfo;
    this.appLaunchVersion = appLaunchVersion;
    this.loadingBg = loadingBg;
    this.loadingGif = loadingGif;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; passing parent lets it supply layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.app_launch_info;
      TextView appLaunchInfo = ViewBindings.findChildViewById(rootView, id);
      if (appLaunchInfo == null) {
        break missingId;
      }

      id = R.id.app_launch_version;
      TextView appLaunchVersion = ViewBindings.findChildViewById(rootView, id);
      if (appLaunchVersion == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      ShapeableImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loading_gif;
      SimpleDraweeView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, appLaunchInfo,
          appLaunchVersion, loadingBg, loadingGif, loadingText);
    }
    // Example: if app_launch_info and app_launch_version are found but loading_bg is not, id holds
    // R.id.loading_bg and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
