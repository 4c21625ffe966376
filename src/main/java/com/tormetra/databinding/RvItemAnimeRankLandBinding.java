/*
 * Maps the rv_item_anime_rank_land layout, with a ConstraintLayout root, onto typed view fields.
 * Control runs from inflate, which creates the tree, to bind, which resolves seven children by id
 * in declaration order before constructing the binding. A lookup that returns null ends the search
 * right away, and bind throws with the name of that id, so partial bindings are never returned.
 * The root doubles as animeItemLayout, which is the same object getRoot returns.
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

public final class RvItemAnimeRankLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView animeItemCover;

  @NonNull
  public final TextView animeItemDuration;

  @NonNull
  public final TextView animeItemInfo;

  /**
   * The same object as rootView; bind casts the root into this field instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout animeItemLayout;

  @NonNull
  public final ImageView animeItemTagNew;

  @NonNull
  public final ImageView animeItemTagRank;

  @NonNull
  public final TextView animeItemTitle;

  @NonNull
  public final TextView animeItemViews;

  private RvItemAnimeRankLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView animeItemCover, @NonNull TextView animeItemDuration,
      @NonNull TextView animeItemInfo, @NonNull ConstraintLayout animeItemLayout,
      @NonNull ImageView animeItemTagNew, @NonNull ImageView animeItemTagRank,
      @NonNull TextView animeItemTitle, @NonNull TextView animeItemViews) {
    this.rootView = rootView;
    this.animeItemCover = animeItemCover;
    this.animeItemDuration = animeItemDuration;
    this.animeItemInfo = animeItemInfo;
    this.animeItemLayout = animeItemLayout;
    this.animeItemTagNew = animeItemTagNew;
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
  public static RvItemAnimeRankLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot derive layout params for the root from its layout
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeRankLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params while keeping attachToRoot false. With
    // attachToRoot true the call would return the parent, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.rv_item_anime_rank_land, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeRankLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block works as an early exit. Every step stores its id first, so after a break
    // id names the missing view. For example, a layout lacking anime_item_tag_new breaks at that
    // step, with cover, duration and info already found.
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

      // The cast comes after three successful lookups. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown here, not the missing-view exception.
      ConstraintLayout animeItemLayout = (ConstraintLayout) rootView;

      id = R.id.anime_item_tag_new;
      ImageView animeItemTagNew = ViewBindings.findChildViewById(rootView, id);
      if (animeItemTagNew == null) {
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

      // Only reached when none of the seven lookups broke out.
      return new RvItemAnimeRankLandBinding((ConstraintLayout) rootView, animeItemCover,
          animeItemDuration, animeItemInfo, animeItemLayout, animeItemTagNew, animeItemTagRank,
          animeItemTitle, animeItemViews);
    }
    // Turns the failing int id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
