/*
 * Holds typed references to the views of one ranked comic list item, so callers can set the title,
 * info, tags, like icon and popularity text without looking views up by id. Either inflate
 * overload inflates the item layout and passes the result to bind. bind finds each required child
 * by id and fails on the first one that is absent. The rank image area is bound through a nested
 * RvItemRankImgBinding, so that class's own bind checks its children.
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

public final class RvItemComicTopRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comicItemInfo;

  /**
   * Same object as the root view: bind takes it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout comicItemLayout;

  @NonNull
  public final ImageView comicItemLike;

  @NonNull
  public final TextView comicItemTagEnd;

  @NonNull
  public final TextView comicItemTagSerial;

  @NonNull
  public final TextView comicItemTitle;

  /**
   * Nested binding for the included rank image section; its own fields reach the cover and rank
   * tag views.
   */
  @NonNull
  public final RvItemRankImgBinding comicRankImg;

  @NonNull
  public final Guideline endTagGuideline;

  @NonNull
  public final TextView rankPopularity;

  private RvItemComicTopRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comicItemInfo, @NonNull ConstraintLayout comicItemLayout,
      @NonNull ImageView comicItemLike, @NonNull TextView comicItemTagEnd,
      @NonNull TextView comicItemTagSerial, @NonNull TextView comicItemTitle,
      @NonNull RvItemRankImgBinding comicRankImg, @NonNull Guideline endTagGuideline,
      @NonNull TextView rankPopularity) {
    this.rootView = rootView;
    this.comicItemInfo = comicItemInfo;
    this.comicItemLayout = comicItemLayout;
    this.comicItemLike = comicItemLike;
    this.comicItemTagEnd = comicItemTagEnd;
    this.comicItemTagSerial = comicItemTagSerial;
    this.comicItemTitle = comicItemTitle;
    this.comicRankImg = comicRankImg;
    this.endTagGuideline = endTagGuideline;
    this.rankPopularity = rankPopularity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicTopRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicTopRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still gives the root layout parameters from that
    // parent, while the code below decides attachment; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.rv_item_comic_top_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicTopRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the child that failed; for
    // example, if comic_item_like is absent, the exception names comic_item_like rather than
    // comic_item_info.
    missingId: {
      id = R.id.comic_item_info;
      TextView comicItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (comicItemInfo == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws before any further
      // child is looked up.
      ConstraintLayout comicItemLayout = (ConstraintLayout) rootView;

      id = R.id.comic_item_like;
      ImageView comicItemLike = ViewBindings.findChildViewById(rootView, id);
      if (comicItemLike == null) {
        break missingId;
      }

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
      // Binding the included view can throw on its own, naming a missing child of the rank image
      // layout instead of one from this layout.
      RvItemRankImgBinding binding_comicRankImg = RvItemRankImgBinding.bind(comicRankImg);

      id = R.id.end_tag_guideline;
      Guideline endTagGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endTagGuideline == null) {
        break missingId;
      }

      id = R.id.rank_popularity;
      TextView rankPopularity = ViewBindings.findChildViewById(rootView, id);
      if (rankPopularity == null) {
        break missingId;
      }

      return new RvItemComicTopRankBinding((ConstraintLayout) rootView, comicItemInfo,
          comicItemLayout, comicItemLike, comicItemTagEnd, comicItemTagSerial, comicItemTitle,
          binding_comicRankImg, endTagGuideline, rankPopularity);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
