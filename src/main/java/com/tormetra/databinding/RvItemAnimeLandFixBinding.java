/*
 * Binds the rv_item_anime_land_fix layout with the same seven children and the same lookup order
 * as the RvItemAnimeLandBinding row, differing only in the layout resource it inflates. inflate
 * produces the ConstraintLayout tree, and bind collects the cover, duration, info, like, new-tag,
 * title and view-count views, reusing the root as animeItemLayout.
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

public final class RvItemAnimeLandFixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView animeItemCover;

  @NonNull
  public final TextView animeItemDuration;

  @NonNull
  public final TextView animeItemInfo;

  /**
   * Holds the root itself, so changes made through this field and through getRoot hit the same
   * view.
   */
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
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private RvItemAnimeLandFixBinding(@NonNull ConstraintLayout rootView,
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
  public static RvItemAnimeLandFixBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root comes back unattached, and the layout params of its root
    // element are not applied because there is no parent to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeLandFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent works only when attachToParent is false; true with null reaches parent.addView
    // and throws NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_anime_land_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeLandFixBinding bind(@NonNull View rootView) {
    int id;
    // Walks cover, duration, info, like, new tag, title and views in that order. The first null
    // stops the walk, so at most one missing ID is reported per call.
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
            // The root is reused rather than searched, and its cast happens only after cover,
            // duration and info are found.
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
                    return new RvItemAnimeLandFixBinding((ConstraintLayout) rootView,
                        animeItemCover, animeItemDuration, animeItemInfo, animeItemLayout,
                        animeItemLike, animeItemTagNew, animeItemTitle, animeItemViews);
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
        break missingId;
      }
    }
    // Produces a message such as "Missing required view with ID:" followed by the package:id/entry
    // name of the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
