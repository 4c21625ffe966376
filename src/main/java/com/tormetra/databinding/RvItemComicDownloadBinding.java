/*
 * Binds the views of the rv_item_comic_download layout, whose root is a CardView, to typed fields.
 * The inflate overloads inflate the layout and hand the root to bind. bind resolves each required
 * child by id, in a fixed order, and builds the immutable holder. If any child is absent, no
 * instance is built; instead a NullPointerException names the first id that was not found.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

/**
 * Every field is final and non-null, because the private constructor is reached only from bind
 * after all lookups have returned views.
 */
public final class RvItemComicDownloadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox itemCheck;

  @NonNull
  public final ShapeableImageView itemImage;

  /**
   * Refers to the root CardView itself rather than to a child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final TextView itemProgressPercent;

  @NonNull
  public final TextView itemProgressState;

  @NonNull
  public final ProgressBar itemProgressbar;

  @NonNull
  public final TextView itemSpaceUsage;

  @NonNull
  public final ImageView itemStateImage;

  /**
   * A Lottie animation view, distinct from the static itemStateImage; both must be present in the
   * layout for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView itemStateIngImage;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  private RvItemComicDownloadBinding(@NonNull CardView rootView, @NonNull CheckBox itemCheck,
      @NonNull ShapeableImageView itemImage, @NonNull CardView itemLayout,
      @NonNull TextView itemProgressPercent, @NonNull TextView itemProgressState,
      @NonNull ProgressBar itemProgressbar, @NonNull TextView itemSpaceUsage,
      @NonNull ImageView itemStateImage, @NonNull LottieAnimationView itemStateIngImage,
      @NonNull TextView itemSubtitle, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemProgressPercent = itemProgressPercent;
    this.itemProgressState = itemProgressState;
    this.itemProgressbar = itemProgressbar;
    this.itemSpaceUsage = itemSpaceUsage;
    this.itemStateImage = itemStateImage;
    this.itemStateIngImage = itemStateIngImage;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still gives the root the parent's layout params;
    // attachment then happens only through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_comic_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicDownloadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup leaves the block with id still set to the view that was not found. For
    // example, a layout lacking item_progressbar passes the check, image and both progress texts,
    // then reports item_progressbar, and the later views are never looked up.
    missingId: {
      id = R.id.item_check;
      CheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_image;
      ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The root is cast rather than searched, and id is not reassigned, so a non-CardView root
      // throws ClassCastException before any later lookup.
      CardView itemLayout = (CardView) rootView;

      id = R.id.item_progress_percent;
      TextView itemProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressPercent == null) {
        break missingId;
      }

      id = R.id.item_progress_state;
      TextView itemProgressState = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressState == null) {
        break missingId;
      }

      id = R.id.item_progressbar;
      ProgressBar itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }

      id = R.id.item_space_usage;
      TextView itemSpaceUsage = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceUsage == null) {
        break missingId;
      }

      id = R.id.item_state_image;
      ImageView itemStateImage = ViewBindings.findChildViewById(rootView, id);
      if (itemStateImage == null) {
        break missingId;
      }

      id = R.id.item_state_ing_image;
      LottieAnimationView itemStateIngImage = ViewBindings.findChildViewById(rootView, id);
      if (itemStateIngImage == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new RvItemComicDownloadBinding((CardView) rootView, itemCheck, itemImage, itemLayout,
          itemProgressPercent, itemProgressState, itemProgressbar, itemSpaceUsage, itemStateImage,
          itemStateIngImage, itemSubtitle, itemTitle);
    }
    // The numeric id is converted to its resource name so the exception message identifies the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
