/*
 * Binds the rv_item_loading layout, exposing its ShapeableImageView background, the loadingGif
 * image view and the msg text view under a ConstraintLayout root. inflate builds the view tree and
 * hands it to bind. bind looks up the three ids in order and either returns a fully populated
 * binding or throws, naming the first id it could not find.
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

public final class RvItemLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView loadingBg;

  @NonNull
  public final ImageView loadingGif;

  @NonNull
  public final TextView msg;

  private RvItemLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView loadingBg, @NonNull ImageView loadingGif, @NonNull TextView msg) {
    this.rootView = rootView;
    this.loadingBg = loadingBg;
    this.loadingGif = loadingGif;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take its layout params from the parent, while
    // addView below decides attachment; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.rv_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // For example, a layout missing only msg passes the first two lookups and leaves id at
    // R.id.msg, and the message carries the full resource name that getResourceName returns for
    // it.
    missingId: {
      id = R.id.loadingBg;
      ShapeableImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loadingGif;
      ImageView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type fails this cast.
      return new RvItemLoadingBinding((ConstraintLayout) rootView, loadingBg, loadingGif, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
