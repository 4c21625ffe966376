/*
 * Binds the rv_item_anime_list row, which has a cover image, duration and title text, and like and
 * new-tag icons, with the ConstraintLayout root exposed again as animeItemLayout. Unlike the land
 * rows, it has no info or view-count text. bind checks five children in order and builds the
 * holder only when all exist, while the inflate overloads just create the tree and forward it to
 * bind.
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

public final class RvItemAnimeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView animeItemCover;

  @NonNull
  public final TextView animeItemDuration;

  /**
   * References rootView itself, not a nested layout.
   */
  @NonNull
  public final ConstraintLayout animeItemLayout;

  @NonNull
  public final ImageView animeItemLike;

  @NonNull
  public final ImageView animeItemTagNew;

  @NonNull
  public final TextView animeItemTitle;

  private RvItemAnimeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView animeItemCover, @NonNull TextView animeItemDuration,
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
  public static RvItemAnimeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the inflated row, not parent, is what bind gets.
    View root = inflater.inflate(R.layout.rv_item_anime_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cover, duration, like, new tag, title, and id is set before each one. For
    // example, if only anime_item_title is missing, the first four succeed and the exception names
    // anime_item_title.
    missingId: {
      id = R.id.anime_item_cover;
      ShapeableImageView animeItemCover = ViewBindings.findChildViewById(rootView, id);
      if (animeItemCover != null) {
        id = R.id.anime_item_duration;
        TextView animeItemDuration = ViewBindings.findChildViewById(rootView, id);
        if (animeItemDuration != null) {
          // The cast comes after the first two lookups succeed. A root that is not a
          // ConstraintLayout, with cover or duration missing, reports the missing view instead of
          // a ClassCastException.
          ConstraintLayout animeItemLayout = (ConstraintLayout) rootView;
          id = R.id.anime_item_like;
          ImageView animeItemLike = ViewBindings.findChildViewById(rootView, id);
          if (animeItemLike != null) {
            id = R.id.anime_item_tag_new;
            ImageView animeItemTagNew = ViewBindings.findChildViewById(rootView, id);
            if (animeItemTagNew != null) {
              id = R.id.anime_item_title;
              TextView animeItemTitle = ViewBindings.findChildViewById(rootView, id);
              if (animeItemTitle != null) {
                return new RvItemAnimeListBinding((ConstraintLayout) rootView, animeItemCover,
                    animeItemDuration, animeItemLayout, animeItemLike, animeItemTagNew,
                    animeItemTitle);
              }
              // Every exit, through a break or a skipped branch, lands on the same throw below.
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
