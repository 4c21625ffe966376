/*
 * Maps the rv_item_anime_rect_type layout onto a holder with a cover image, duration and title
 * text, like and new-tag images, and the root ConstraintLayout. inflate builds the tree and passes
 * its root to bind. bind resolves the five children by id in declaration order and constructs the
 * holder only when every one is found. Otherwise it throws NullPointerException naming the first
 * missing id. animeItemLayout and rootView are the same object.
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

import com.tormetra.R;
import com.tormetra.view.TopCropImageView;

public final class RvItemAnimeRectTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopCropImageView animeItemCover;

  @NonNull
  public final TextView animeItemDuration;

  /**
   * Not looked up: bind assigns the cast root here, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout animeItemLayout;

  @NonNull
  public final ImageView animeItemLike;

  @NonNull
  public final ImageView animeItemTagNew;

  @NonNull
  public final TextView animeItemTitle;

  private RvItemAnimeRectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCropImageView animeItemCover, @NonNull TextView animeItemDuration,
      @NonNull ConstraintLayout animeItemLayout, @NonNull ImageView animeItemLike,
      @NonNull ImageView animeItemTagNew, @NonNull TextView animeItemTitle) {
    this.rootView = rootView;
    this.animeItemCover = animeItemCover;
    this.animeItemDuration = animeItemDuration;
    this.animeItemLayout = animeItemLayout;
    this.animeItemLike = animeItemLike;
    this.animeItemTagNew = animeItemTagNew;
    this.animeItemTitle = animeItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAnimeRectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeRectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root parent-suited layout params
    // and returns the root itself for bind. The optional addView afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_item_anime_rect_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeRectTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared break target makes every failed lookup exit to the same error path, with id
    // recording which view failed.
    missingId: {
      id = R.id.anime_item_cover;
      TopCropImageView animeItemCover = ViewBindings.findChildViewById(rootView, id);
      if (animeItemCover == null) {
        break missingId;
      }

      id = R.id.anime_item_duration;
      TextView animeItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (animeItemDuration == null) {
        break missingId;
      }

      // The root is cast directly, between lookups, to keep constructor argument order. Only a
      // root of the wrong type can fail here, and that fails with ClassCastException.
      ConstraintLayout animeItemLayout = (ConstraintLayout) rootView;

      id = R.id.anime_item_like;
      ImageView animeItemLike = ViewBindings.findChildViewById(rootView, id);
      if (animeItemLike == null) {
        break missingId;
      }

      id = R.id.anime_item_tag_new;
      ImageView animeItemTagNew = ViewBindings.findChildViewById(rootView, id);
      if (animeItemTagNew == null) {
        break missingId;
      }

      id = R.id.anime_item_title;
      TextView animeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (animeItemTitle == null) {
        break missingId;
      }

      // Only reached after all five lookups return non-null, so no field of the holder is ever
      // null.
      return new RvItemAnimeRectTypeBinding((ConstraintLayout) rootView, animeItemCover,
          animeItemDuration, animeItemLayout, animeItemLike, animeItemTagNew, animeItemTitle);
    }
    // Example: if anime_item_duration is missing, the break happens with id equal to
    // R.id.anime_item_duration. The message names that id, and the like, tag and title lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
