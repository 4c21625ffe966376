/*
 * Wraps the rv_item_anime_land_large_type layout in a holder with one field per required view: two
 * TopCropImageView covers, duration and title text, two image tags, and the root ConstraintLayout.
 * inflate builds the tree and passes its root to bind. bind finds the six children by id in
 * declaration order and stops at the first one missing. A missing view raises NullPointerException
 * whose message carries that id's resource name, so a broken layout fails as soon as it is bound,
 * not later on use. animeItemLayout is the root itself and needs no lookup.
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

public final class RvItemAnimeLandLargeTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopCropImageView animeItemCover;

  @NonNull
  public final TopCropImageView animeItemCoverFrond;

  @NonNull
  public final TextView animeItemDuration;

  /**
   * Alias of rootView; both fields hold the same root object.
   */
  @NonNull
  public final ConstraintLayout animeItemLayout;

  @NonNull
  public final ImageView animeItemLike;

  @NonNull
  public final ImageView animeItemTagNew;

  @NonNull
  public final TextView animeItemTitle;

  private RvItemAnimeLandLargeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCropImageView animeItemCover, @NonNull TopCropImageView animeItemCoverFrond,
      @NonNull TextView animeItemDuration, @NonNull ConstraintLayout animeItemLayout,
      @NonNull ImageView animeItemLike, @NonNull ImageView animeItemTagNew,
      @NonNull TextView animeItemTitle) {
    this.rootView = rootView;
    this.animeItemCover = animeItemCover;
    this.animeItemCoverFrond = animeItemCoverFrond;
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
  public static RvItemAnimeLandLargeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeLandLargeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; inflating with attachToRoot false returns the new
    // root rather than the parent, which is the view bind must search. Attachment, when requested,
    // happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_anime_land_large_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeLandLargeTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every missing view share one exit: a break skips the constructor call
    // and falls through to the exception code with id still set to the failed lookup.
    missingId: {
      id = R.id.anime_item_cover;
      // The lookup's generic result is assigned to the declared type. A view that has this id but
      // a different class therefore fails with ClassCastException here, not with the missing-view
      // message.
      TopCropImageView animeItemCover = ViewBindings.findChildViewById(rootView, id);
      if (animeItemCover == null) {
        break missingId;
      }

      id = R.id.anime_item_cover_frond;
      TopCropImageView animeItemCoverFrond = ViewBindings.findChildViewById(rootView, id);
      if (animeItemCoverFrond == null) {
        break missingId;
      }

      id = R.id.anime_item_duration;
      TextView animeItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (animeItemDuration == null) {
        break missingId;
      }

      // Taken from the root by cast, placed between lookups to match constructor order; it cannot
      // trigger the missing-view path.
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

      // This point is reached only when all six lookups return non-null. Any later layout change
      // that renames or removes one of these ids makes every bind throw.
      return new RvItemAnimeLandLargeTypeBinding((ConstraintLayout) rootView, animeItemCover,
          animeItemCoverFrond, animeItemDuration, animeItemLayout, animeItemLike, animeItemTagNew,
          animeItemTitle);
    }
    // Example: with anime_item_like absent, id equals R.id.anime_item_like here, so the message
    // names that id. The tag and title lookups after it were never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
