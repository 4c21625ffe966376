/*
 * Inflates the data_loading_view layout, or wraps an existing view, into a holder for a background
 * image, an image and a text under a ConstraintLayout root. All three children are required. Both
 * inflate methods end in bind, which builds the holder only when every child is found.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class DataLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView loadingBg;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  private DataLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView loadingBg, @NonNull ImageView loadingImage,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingBg = loadingBg;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag below decides attachment, never the inflater. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.data_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so when a check breaks out, id names the missing
    // child. The first miss wins, and later children are not searched.
    missingId: {
      id = R.id.loading_bg;
      ShapeableImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DataLoadingViewBinding((ConstraintLayout) rootView, loadingBg, loadingImage,
          loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException with the resource name appended. For example, it
    // ends in loading_text when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
