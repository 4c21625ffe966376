/*
 * Gives typed access to the views of the rv_item_anime_rank_land_2 layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and passes its root to bind. bind finds seven
 * required children by id, one after another, and only then calls the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first absent id instead of
 * returning a partly filled binding. animeItemLayout and rootView refer to the same root object.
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

public final class RvItemAnimeRankLand2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView animeItemCover;

  @NonNull
  public final TextView animeItemDuration;

  @NonNull
  public final TextView animeItemInfo;

  /**
   * Holds the root itself, not a looked-up child; bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout animeItemLayout;

  @NonNull
  public final ImageView animeItemLike;

  @NonNull
  public final ImageView animeItemTagRank;

  @NonNull
  public final TextView animeItemTitle;

  @NonNull
  public final TextView animeItemViews;

  private RvItemAnimeRankLand2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView animeItemCover, @NonNull TextView animeItemDuration,
      @NonNull TextView animeItemInfo, @NonNull ConstraintLayout animeItemLayout,
      @NonNull ImageView animeItemLike, @NonNull ImageView animeItemTagRank,
      @NonNull TextView animeItemTitle, @NonNull TextView animeItemViews) {
    this.rootView = rootView;
    this.animeItemCover = animeItemCover;
    this.animeItemDuration = animeItemDuration;
    this.animeItemInfo = animeItemInfo;
    this.animeItemLayout = animeItemLayout;
    this.animeItemLike = animeItemLike;
    this.animeItemTagRank = animeItemTagRank;
    this.animeItemTitle = animeItemTitle;
    this.animeItemViews = animeItemViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAnimeRankLand2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params built from its layout attributes and
    // is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeRankLand2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is done
    // by hand below, because inflate with attachToRoot true returns the parent instead of this
    // layout's root.
    View root = inflater.inflate(R.layout.rv_item_anime_rank_land_2, parent, false);
    // With attachToParent true, a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeRankLand2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so breaking out leaves id at the view that failed. If cover,
    // duration and info exist but anime_item_like does not, the exception names anime_item_like.
    missingId: {
      id = R.id.anime_item_cover;
      ShapeableImageView animeItemCover = ViewBindings.findChildViewById(rootView, id);
      if (animeItemCover == null) {
        break missingId;
      }

      id = R.id.anime_item_duration;
      TextView animeItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (animeItemDuration == null) {
        break missingId;
      }

      id = R.id.anime_item_info;
      TextView animeItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (animeItemInfo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after the
      // first three lookups have passed.
      ConstraintLayout animeItemLayout = (ConstraintLayout) rootView;

      id = R.id.anime_item_like;
      ImageView animeItemLike = ViewBindings.findChildViewById(rootView, id);
      if (animeItemLike == null) {
        break missingId;
      }

      id = R.id.anime_item_tag_rank;
      ImageView animeItemTagRank = ViewBindings.findChildViewById(rootView, id);
      if (animeItemTagRank == null) {
        break missingId;
      }

      id = R.id.anime_item_title;
      TextView animeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (animeItemTitle == null) {
        break missingId;
      }

      id = R.id.anime_item_views;
      TextView animeItemViews = ViewBindings.findChildViewById(rootView, id);
      if (animeItemViews == null) {
        break missingId;
      }

      // Only reached once all seven lookups succeeded; the root cast repeats the one made for
      // animeItemLayout.
      return new RvItemAnimeRankLand2Binding((ConstraintLayout) rootView, animeItemCover,
          animeItemDuration, animeItemInfo, animeItemLayout, animeItemLike, animeItemTagRank,
          animeItemTitle, animeItemViews);
    }
    // id still holds the value from the step that broke out, and getResourceName gives its
    // readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
