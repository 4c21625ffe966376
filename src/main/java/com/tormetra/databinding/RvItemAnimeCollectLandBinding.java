/*
 * Binds the rv_item_anime_collect_land layout, a ConstraintLayout item row holding cover and mask
 * images, duration, info, title and view-count text, like and new-tag icons, a constraint Group
 * and a collect-marker check box. The inflate overloads create the view tree and hand it to bind,
 * which resolves all ten children in a fixed order and stores them in final fields.
 * animeItemLayout is not searched for: it is the root itself, so it and getRoot refer to the same
 * object.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class RvItemAnimeCollectLandBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance is also exposed as animeItemLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView animeCollectMask;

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
   * A ConstraintLayout Group, so changing its visibility affects every view it references
   * together.
   */
  @NonNull
  public final Group collectViewGroup;

  @NonNull
  public final CheckBox icCollectMarker;

  private RvItemAnimeCollectLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView animeCollectMask, @NonNull ShapeableImageView animeItemCover,
      @NonNull TextView animeItemDuration, @NonNull TextView animeItemInfo,
      @NonNull ConstraintLayout animeItemLayout, @NonNull ImageView animeItemLike,
      @NonNull ImageView animeItemTagNew, @NonNull TextView animeItemTitle,
      @NonNull TextView animeItemViews, @NonNull Group collectViewGroup,
      @NonNull CheckBox icCollectMarker) {
    this.rootView = rootView;
    this.animeCollectMask = animeCollectMask;
    this.animeItemCover = animeItemCover;
    this.animeItemDuration = animeItemDuration;
    this.animeItemInfo = animeItemInfo;
    this.animeItemLayout = animeItemLayout;
    this.animeItemLike = animeItemLike;
    this.animeItemTagNew = animeItemTagNew;
    this.animeItemTitle = animeItemTitle;
    this.animeItemViews = animeItemViews;
    this.collectViewGroup = collectViewGroup;
    this.icCollectMarker = icCollectMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAnimeCollectLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attaching; the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeCollectLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching, when requested, goes through addView. This
    // way bind receives the inflated root rather than the parent, which inflate would return if it
    // attached.
    View root = inflater.inflate(R.layout.rv_item_anime_collect_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeCollectLandBinding bind(@NonNull View rootView) {
    int id;
    // Each nested check sets id before searching, and a null lookup makes control fall out of the
    // labeled block with id naming that view. For example, if the mask, cover, duration and info
    // views exist but anime_item_like is absent, the exception names anime_item_like and the later
    // IDs are never searched.
    missingId: {
      id = R.id.anime_collect_mask;
      ShapeableImageView animeCollectMask = ViewBindings.findChildViewById(rootView, id);
      if (animeCollectMask != null) {
        id = R.id.anime_item_cover;
        ShapeableImageView animeItemCover = ViewBindings.findChildViewById(rootView, id);
        if (animeItemCover != null) {
          id = R.id.anime_item_duration;
          TextView animeItemDuration = ViewBindings.findChildViewById(rootView, id);
          if (animeItemDuration != null) {
            id = R.id.anime_item_info;
            TextView animeItemInfo = ViewBindings.findChildViewById(rootView, id);
            if (animeItemInfo != null) {
              // The root is cast here, after four lookups, so a root that is not a
              // ConstraintLayout raises ClassCastException only once those four children have been
              // found.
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
                      id = R.id.collect_view_group;
                      Group collectViewGroup = ViewBindings.findChildViewById(rootView, id);
                      if (collectViewGroup != null) {
                        id = R.id.ic_collect_marker;
                        CheckBox icCollectMarker = ViewBindings.findChildViewById(rootView, id);
                        if (icCollectMarker != null) {
                          // rootView is cast again for the root field; both casts yield the same
                          // object.
                          return new RvItemAnimeCollectLandBinding((ConstraintLayout) rootView,
                              animeCollectMask, animeItemCover, animeItemDuration, animeItemInfo,
                              animeItemLayout, animeItemLike, animeItemTagNew, animeItemTitle,
                              animeItemViews, collectViewGroup, icCollectMarker);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only on a failed lookup; a successful bind returns from the innermost branch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
