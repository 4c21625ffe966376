/*
 * Binds player_stander_controller, a FrameLayout root holding a LinearLayout under loading, its
 * loading_image and a lock ImageView. inflate loads the layout and calls bind, which finds the
 * three children in order and throws a NullPointerException naming the first missing one.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class PlayerStanderControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares the loading and loading_image ids with player_prepare_view. Each binding searches only
   * its own root, so these fields point at this layout's views.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView lock;

  private PlayerStanderControllerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout loading, @NonNull ImageView loadingImage, @NonNull ImageView lock) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingImage = loadingImage;
    this.lock = lock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStanderControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStanderControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView when requested,
    // and addView throws if the parent is null.
    View root = inflater.inflate(R.layout.player_stander_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStanderControllerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // If lock alone is missing, both earlier lookups succeed and id ends as lock, which is the
    // name the exception reports.
    missingId: {
      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // Reached only when all three lookups found views; the cast requires rootView to be a
      // FrameLayout.
      return new PlayerStanderControllerBinding((FrameLayout) rootView, loading, loadingImage, lock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
