/*
 * Holds typed references to the rank image section of a comic list item: the cover image, the rank
 * tag image and the guideline that positions the tag. The section can be inflated alone through
 * either inflate overload, or bound to an already inflated view, as the top rank item binding does
 * for its included section. bind checks each required child in order and throws with the name of
 * the first one absent.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;
import com.tormetra.view.TopCropImageView;

public final class RvItemRankImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopCropImageView comicItemCover;

  @NonNull
  public final ImageView comicItemTagRank;

  @NonNull
  public final Guideline guidelineRankTagTop;

  private RvItemRankImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCropImageView comicItemCover, @NonNull ImageView comicItemTagRank,
      @NonNull Guideline guidelineRankTagTop) {
    this.rootView = rootView;
    this.comicItemCover = comicItemCover;
    this.comicItemTagRank = comicItemTagRank;
    this.guidelineRankTagTop = guidelineRankTagTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemRankImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemRankImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the item binding, attachment happens through addView below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_rank_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemRankImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // id always holds the child being looked up, so if the cover is found but comic_item_tag_rank
    // is not, the message names comic_item_tag_rank.
    missingId: {
      id = R.id.comic_item_cover;
      TopCropImageView comicItemCover = ViewBindings.findChildViewById(rootView, id);
      if (comicItemCover == null) {
        break missingId;
      }

      id = R.id.comic_item_tag_rank;
      ImageView comicItemTagRank = ViewBindings.findChildViewById(rootView, id);
      if (comicItemTagRank == null) {
        break missingId;
      }

      id = R.id.guideline_rank_tag_top;
      Guideline guidelineRankTagTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRankTagTop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout; it
      // runs only after all three children are found.
      return new RvItemRankImgBinding((ConstraintLayout) rootView, comicItemCover, comicItemTagRank,
          guidelineRankTagTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
