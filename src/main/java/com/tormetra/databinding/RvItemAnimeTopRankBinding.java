/*
 * Provides typed access to the rv_item_anime_top_rank layout. Its views are a cover image, info,
 * title and view-count text, like, new and rank images, two Guideline views, and the root
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind looks up the
 * nine children by id in declaration order and either returns a holder with every field set, or
 * throws NullPointerException naming the first id it could not find. animeItemLayout is taken from
 * the root by cast rather than looked up.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;
import com.tormetra.view.TopCropImageView;

public final class RvItemAnimeTopRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopCropImageView animeItemCover;

  @NonNull
  public final TextView animeItemInfo;

  /**
   * Holds the root view itself, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout animeItemLayout;

  @NonNull
  public final ImageView animeItemLike;

  @NonNull
  public final ImageView animeItemTagNew;

  @NonNull
  public final ImageView animeItemTagRank;

  @NonNull
  public final TextView animeItemTitle;

  @NonNull
  public final TextView animeItemViews;

  /**
   * Required like every other field: binding fails if the layout drops either guideline id.
   */
  @NonNull
  public final Guideline guidelineRankTagEnd;

  @NonNull
  public final Guideline guidelineRankTagTop;

  private RvItemAnimeTopRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCropImageView animeItemCover, @NonNull TextView animeItemInfo,
      @NonNull ConstraintLayout animeItemLayout, @NonNull ImageView animeItemLike,
      @NonNull ImageView animeItemTagNew, @NonNull ImageView animeItemTagRank,
      @NonNull TextView animeItemTitle, @NonNull TextView animeItemViews,
      @NonNull Guideline guidelineRankTagEnd, @NonNull Guideline guidelineRankTagTop) {
    this.rootView = rootView;
    this.animeItemCover = animeItemCover;
    this.animeItemInfo = animeItemInfo;
    this.animeItemLayout = animeItemLayout;
    this.animeItemLike = animeItemLike;
    this.animeItemTagNew = animeItemTagNew;
    this.animeItemTagRank = animeItemTagRank;
    this.animeItemTitle = animeItemTitle;
    this.animeItemViews = animeItemViews;
    this.guidelineRankTagEnd = guidelineRankTagEnd;
    this.guidelineRankTagTop = guidelineRankTagTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAnimeTopRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeTopRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Keeping attachToRoot false returns the inflated
    // root, which bind must search. Attaching afterwards through addView happens only on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_anime_top_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeTopRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so that, when a lookup returns null, the break carries
    // that id out of the block to build the error message.
    missingId: {
      id = R.id.anime_item_cover;
      TopCropImageView animeItemCover = ViewBindings.findChildViewById(rootView, id);
      if (animeItemCover == null) {
        break missingId;
      }

      id = R.id.anime_item_info;
      TextView animeItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (animeItemInfo == null) {
        break missingId;
      }

      // The cast checks the root type before the remaining lookups. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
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

      // A view carrying this id but not of class Guideline fails the implicit cast with
      // ClassCastException, not the missing-id path.
      id = R.id.guideline_rank_tag_end;
      Guideline guidelineRankTagEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRankTagEnd == null) {
        break missingId;
      }

      id = R.id.guideline_rank_tag_top;
      Guideline guidelineRankTagTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRankTagTop == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is passed for both rootView and
      // animeItemLayout.
      return new RvItemAnimeTopRankBinding((ConstraintLayout) rootView, animeItemCover,
          animeItemInfo, animeItemLayout, animeItemLike, animeItemTagNew, animeItemTagRank,
          animeItemTitle, animeItemViews, guidelineRankTagEnd, guidelineRankTagTop);
    }
    // Example: if anime_item_like is absent, id is R.id.anime_item_like at the break, so that name
    // appears in the message. The tag, title, views and guideline lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
