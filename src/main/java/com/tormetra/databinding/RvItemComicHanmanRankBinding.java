/*
 * Binds the rv_item_comic_hanman_rank layout's title, info, two tags, popularity text, guideline
 * and an included rank image, which is wrapped in its own RvItemRankImgBinding. inflate creates
 * the tree and passes the root to bind. bind resolves the children in a fixed order and delegates
 * the included view to RvItemRankImgBinding.bind. It then builds the instance through the private
 * constructor, and any absent id ends in a NullPointerException naming it.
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

public final class RvItemComicHanmanRankBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; comicItemLayout holds the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * This is a nested binding rather than a View, so callers reach the included layout's children
   * through its fields.
   */
  @NonNull
  public final RvItemRankImgBinding comicRankImg;

  /**
   * Required like the text views: a layout without end_tag_guideline fails bind, even though a
   * guideline draws nothing.
   */
  @NonNull
  public final Guideline endTagGuideline;

  @NonNull
  public final TextView rankPopularity;

  private RvItemComicHanmanRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comicItemInfo, @NonNull ConstraintLayout comicItemLayout,
      @NonNull TextView comicItemTagEnd, @NonNull TextView comicItemTagSerial,
      @NonNull TextView comicItemTitle, @NonNull RvItemRankImgBinding comicRankImg,
      @NonNull Guideline endTagGuideline, @NonNull TextView rankPopularity) {
    this.rootView = rootView;
    this.comicItemInfo = comicItemInfo;
    this.comicItemLayout = comicItemLayout;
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
  public static RvItemComicHanmanRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicHanmanRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that this call returns the inflated root, not parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.rv_item_comic_hanman_rank, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicHanmanRankBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names the view that was not found.
    int id;
    missingId: {
      id = R.id.comic_item_info;
      TextView comicItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (comicItemInfo == null) {
        break missingId;
      }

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
      // Looked up as a plain View and null-checked before it is passed on, so a missing include is
      // reported under comic_rank_img.
      View comicRankImg = ViewBindings.findChildViewById(rootView, id);
      if (comicRankImg == null) {
        break missingId;
      }
      // The include is bound in the middle of the sequence, so this runs before the guideline and
      // popularity view are checked.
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

      return new RvItemComicHanmanRankBinding((ConstraintLayout) rootView, comicItemInfo,
          comicItemLayout, comicItemTagEnd, comicItemTagSerial, comicItemTitle,
          binding_comicRankImg, endTagGuideline, rankPopularity);
    }
    // id holds the first failed lookup, for example R.id.end_tag_guideline when every earlier view
    // exists. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
