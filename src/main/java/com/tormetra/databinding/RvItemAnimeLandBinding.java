/*
 * Binds the rv_item_anime_land row, holding a cover image, duration, info, title and view-count
 * text, and like and new-tag icons. Its ConstraintLayout root is exposed both through getRoot and
 * as animeItemLayout. The two inflate overloads produce a tree and pass it on. bind walks seven
 * child IDs in sequence and builds the binding only if every one is found.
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

public final class RvItemAnimeLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView animeItemCover;

  @NonNull
  public final TextView animeItemDuration;

  @NonNull
  public final TextView animeItemInfo;

  @NonNull
  public final ConstraintLayout animeItemLayout;

  @NonNull
  public final ImageView animeItemLike;

  @NonNull
  public final ImageView animeItemTagNew;

  @NonNull
  public final TextView animeItemTitle;

  @NonNull
  public final TextView animeItemViews;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup is non-null.
   */
  private RvItemAnimeLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView animeItemCover, @NonNull TextView animeItemDuration,
      @NonNull TextView animeItemInfo, @NonNull ConstraintLayout animeItemLayout,
      @NonNull ImageView animeItemLike, @NonNull ImageView animeItemTagNew,
      @NonNull TextView animeItemTitle, @NonNull TextView animeItemViews) {
    this.rootView = rootView;
    this.animeItemCover = animeItemCover;
    this.animeItemDuration = animeItemDuration;
    this.animeItemInfo = animeItemInfo;
    this.animeItemLayout = animeItemLayout;
    this.animeItemLike = animeItemLike;
    this.animeItemTagNew = animeItemTagNew;
    this.animeItemTitle = animeItemTitle;
    this.animeItemViews = animeItemViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAnimeLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching there lets bind receive the row root, which
    // inflate would not return if it attached. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.rv_item_anime_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeLandBinding bind(@NonNull View rootView) {
    int id;
    // The running id drives the error message: it is set before each search and left unchanged on
    // failure. For example, if cover, duration and info are present but like is missing, id equals
    // R.id.anime_item_like when the block is exited.
    missingId: {
      id = R.id.anime_item_cover;
      ShapeableImageView animeItemCover = ViewBindings.findChildViewById(rootView, id);
      if (animeItemCover != null) {
        id = R.id.anime_item_duration;
        TextView animeItemDuration = ViewBindings.findChildViewById(rootView, id);
        if (animeItemDuration != null) {
          id = R.id.anime_item_info;
          TextView animeItemInfo = ViewBindings.findChildViewById(rootView, id);
          if (animeItemInfo != null) {
            // The cast comes only after three successful lookups. A wrongly typed root is
            // therefore reported as a missing view if one of those three is absent, and as a
            // ClassCastException otherwise.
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
                  id = R.id.anime_item_views;
                  TextView animeItemViews = ViewBindings.findChildViewById(rootView, id);
                  if (animeItemViews != null) {
                    return new RvItemAnimeLandBinding((ConstraintLayout) rootView, animeItemCover,
                        animeItemDuration, animeItemInfo, animeItemLayout, animeItemLike,
                        animeItemTagNew, animeItemTitle, animeItemViews);
                  }
                  // The break statements all jump to the same throw; they differ only in which id
                  // was set last.
                  break missingId;
                }
                break missingId;
              }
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
