/*
 * Holds typed references to the views of the rv_item_anime_rank layout. These are a cover image,
 * duration, title and view-count text, two image tags, a rank type text, two Guideline views, and
 * the root ConstraintLayout. inflate creates the tree and hands the root to bind. bind resolves
 * the nine children by id in a fixed order and returns a holder whose fields never change. A
 * missing view ends binding with a NullPointerException naming the first absent id, so callers
 * never receive a partly filled holder. animeItemLayout is the root, reached by cast rather than
 * by lookup.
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

public final class RvItemAnimeRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopCropImageView animeItemCover;

  @NonNull
  public final TextView animeItemDuration;

  /**
   * Refers to the root object itself, the same instance as rootView.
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

  /**
   * Both guidelines are required views too: bind throws if either id is absent, even though they
   * only position other views.
   */
  @NonNull
  public final Guideline guidelineRankTagEnd;

  @NonNull
  public final Guideline guidelineRankTagTop;

  @NonNull
  public final TextView rankTypeTag;

  private RvItemAnimeRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCropImageView animeItemCover, @NonNull TextView animeItemDuration,
      @NonNull ConstraintLayout animeItemLayout, @NonNull ImageView animeItemTagNew,
      @NonNull ImageView animeItemTagRank, @NonNull TextView animeItemTitle,
      @NonNull TextView animeItemViews, @NonNull Guideline guidelineRankTagEnd,
      @NonNull Guideline guidelineRankTagTop, @NonNull TextView rankTypeTag) {
    this.rootView = rootView;
    this.animeItemCover = animeItemCover;
    this.animeItemDuration = animeItemDuration;
    this.animeItemLayout = animeItemLayout;
    this.animeItemTagNew = animeItemTagNew;
    this.animeItemTagRank = animeItemTagRank;
    this.animeItemTitle = animeItemTitle;
    this.animeItemViews = animeItemViews;
    this.guidelineRankTagEnd = guidelineRankTagEnd;
    this.guidelineRankTagTop = guidelineRankTagTop;
    this.rankTypeTag = rankTypeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAnimeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Returning the inflated root rather than the
    // parent keeps bind searching the right tree, and attaching happens afterwards only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_anime_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so on a break id identifies exactly the view that
    // failed. The lookup order fixes which id is reported when several are absent.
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

      // Casting the root here throws ClassCastException for a root of another type. That check
      // happens before any of the later lookups.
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

      // A view found under this id but of a class other than Guideline fails the implicit cast
      // with ClassCastException, not with the missing-id message.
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

      id = R.id.rank_type_tag;
      TextView rankTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (rankTypeTag == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is passed twice, once as rootView and
      // once as animeItemLayout.
      return new RvItemAnimeRankBinding((ConstraintLayout) rootView, animeItemCover,
          animeItemDuration, animeItemLayout, animeItemTagNew, animeItemTagRank, animeItemTitle,
          animeItemViews, guidelineRankTagEnd, guidelineRankTagTop, rankTypeTag);
    }
    // Example: if anime_item_tag_rank is missing, the break leaves id equal to
    // R.id.anime_item_tag_rank, so the message names that id. The title, views, guideline and
    // rank_type_tag lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
