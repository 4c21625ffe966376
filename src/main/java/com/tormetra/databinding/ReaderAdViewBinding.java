/*
 * Builds the holder for the reader_ad_view layout, whose root is a ConstraintLayout. It has seven
 * required children, including a ShapeableImageView, a MaterialButton and an ExoVideoView. inflate
 * creates the tree and optionally attaches it, then bind resolves each child by id in a fixed
 * order. A missing child stops the lookups, and bind throws a NullPointerException naming that id.
 * The holder only locates the views; it does no setup of the video or button.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;
import com.tormetra.activity.animate.video.widget.videoview.ExoVideoView;

public final class ReaderAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgClose;

  @NonNull
  public final ImageView ivAdView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final MaterialButton readerAdBuyButton;

  @NonNull
  public final ExoVideoView readerVideoAdView;

  @NonNull
  public final TextView tvClose;

  /**
   * Private, so instances come only from bind, after all seven lookups have returned non-null
   * views.
   */
  private ReaderAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgClose, @NonNull ImageView ivAdView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMute, @NonNull MaterialButton readerAdBuyButton,
      @NonNull ExoVideoView readerVideoAdView, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.bgClose = bgClose;
    this.ivAdView = ivAdView;
    this.ivClose = ivClose;
    this.ivMute = ivMute;
    this.readerAdBuyButton = readerAdBuyButton;
    this.readerVideoAdView = readerVideoAdView;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating the layout constructs every view in it, including the ExoVideoView. The attach
    // flag stays false so that the layout root, not the parent, is returned.
    View root = inflater.inflate(R.layout.reader_ad_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderAdViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break from any lookup jumps past the return to the throw, carrying the id of the view that
    // was null.
    missingId: {
      id = R.id.bg_close;
      ShapeableImageView bgClose = ViewBindings.findChildViewById(rootView, id);
      if (bgClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_view;
      ImageView ivAdView = ViewBindings.findChildViewById(rootView, id);
      if (ivAdView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.reader_ad_buy_button;
      MaterialButton readerAdBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (readerAdBuyButton == null) {
        break missingId;
      }

      id = R.id.reader_video_ad_view;
      // The view found under reader_video_ad_view must be an ExoVideoView or a subclass of it; any
      // other class throws ClassCastException at this assignment.
      ExoVideoView readerVideoAdView = ViewBindings.findChildViewById(rootView, id);
      if (readerVideoAdView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Binding a root that is not a ConstraintLayout fails at this cast with ClassCastException.
      return new ReaderAdViewBinding((ConstraintLayout) rootView, bgClose, ivAdView, ivClose,
          ivMute, readerAdBuyButton, readerVideoAdView, tvClose);
    }
    // The message carries the full resource name, for instance one ending in ":id/tv_close", when
    // that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
