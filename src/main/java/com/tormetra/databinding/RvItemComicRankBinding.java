/*
 * Binds the rv_item_comic_rank layout's anime_item_views text, title, info, two tags, rank type
 * tag, guideline and an included rank image held as RvItemRankImgBinding. It differs from
 * RvItemComicHanmanRankBinding by having anime_item_views and rank_type_tag in place of
 * rank_popularity; the inflate-then-bind flow is the same. bind walks the ids in a fixed order and
 * hands the included view to RvItemRankImgBinding.bind. It throws an exception naming the first id
 * it cannot find.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class RvItemComicRankBinding implements ViewBinding {
  /**
   * Also exposed as comicItemLayout, and getRoot returns this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.anime_item_views. bind checks it first, so its absence is reported before any
   * other.
   */
  @NonNull
  public final TextView animeItemViews;

  @NonNull
  public final TextView comicItemInfo;

  @NonNull
  public final ConstraintLayout comicItemLayout;

  @NonNull
  public final TextView comicItemTagEnd;

  @NonNull
  public final TextView comicItemTagSerial;

  @NonNull
  public final TextView comicItemTitle;

  /**
   * Holds the include's binding, built from the view found under comic_rank_img.
   */
  @NonNull
  public final RvItemRankImgBinding comicRankImg;

  @NonNull
  public final Guideline endTagGuideline;

  @NonNull
  public final TextView rankTypeTag;

  private RvItemComicRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView animeItemViews, @NonNull TextView comicItemInfo,
      @NonNull ConstraintLayout comicItemLayout, @NonNull TextView comicItemTagEnd,
      @NonNull TextView comicItemTagSerial, @NonNull TextView comicItemTitle,
      @NonNull RvItemRankImgBinding comicRankImg, @NonNull Guideline endTagGuideline,
      @NonNull TextView rankTypeTag) {
    this.rootView = rootView;
    this.animeItemViews = animeItemViews;
    this.comicItemInfo = comicItemInfo;
    this.comicItemLayout = comicItemLayout;
    this.comicItemTagEnd = comicItemTagEnd;
    this.comicItemTagSerial = comicItemTagSerial;
    this.comicItemTitle = comicItemTitle;
    this.comicRankImg = comicRankImg;
    this.endTagGuideline = endTagGuideline;
    this.rankTypeTag = rankTypeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind requires.
    // Adding to parent happens next.
    View root = inflater.inflate(R.layout.rv_item_comic_rank, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicRankBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names the view that was not found.
    int id;
    missingId: {
      id = R.id.anime_item_views;
      TextView animeItemViews = ViewBindings.findChildViewById(rootView, id);
      if (animeItemViews == null) {
        break missingId;
      }

      id = R.id.comic_item_info;
      TextView comicItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (comicItemInfo == null) {
        break missingId;
      }

      // The root doubles as comicItemLayout. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout comicItemLayout = (ConstraintLayout) rootView;

      id = R.id.comic_item_tag_end;
      TextView comicItemTagEnd = ViewBindings.findChildViewById(rootView, id);
      if (comicItemTagEnd == null) {
        break missingId;
      }

      id = R.id.comic_item_tag_serial;
      TextView comicItemTagSerial = ViewBindings.findChildViewById(rootView, id);
      if (comicItemTagSerial == null) {
        break missingId;
      }

      id = R.id.comic_item_title;
      TextView comicItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (comicItemTitle == null) {
        break missingId;
      }

      id = R.id.comic_rank_img;
      View comicRankImg = ViewBindings.findChildViewById(rootView, id);
      if (comicRankImg == null) {
        break missingId;
      }
      // Delegates the included view to RvItemRankImgBinding.bind before the guideline and rank
      // type tag are checked.
      RvItemRankImgBinding binding_comicRankImg = RvItemRankImgBinding.bind(comicRankImg);

      id = R.id.end_tag_guideline;
      Guideline endTagGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endTagGuideline == null) {
        break missingId;
      }

      id = R.id.rank_type_tag;
      TextView rankTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (rankTypeTag == null) {
        break missingId;
      }

      return new RvItemComicRankBinding((ConstraintLayout) rootView, animeItemViews, comicItemInfo,
          comicItemLayout, comicItemTagEnd, comicItemTagSerial, comicItemTitle, binding_comicRankImg,
          endTagGuideline, rankTypeTag);
    }
    // For example, a layout with every view except rank_type_tag leaves id at R.id.rank_type_tag,
    // and that id's resource name becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
