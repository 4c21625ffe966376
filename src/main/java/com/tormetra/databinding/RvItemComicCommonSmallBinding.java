/*
 * Binds the rv_item_comic_common_small layout's cover, info, title and two tag views to final
 * fields. It has the same fields, view types and lookup order as RvItemComicCommonBinding, so both
 * layouts must define these ids; only the layout resource differs. inflate creates the view tree
 * and calls bind, which resolves each child or throws.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;
import com.tormetra.view.TopCropImageView;

public final class RvItemComicCommonSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as comicItemLayout, so both fields refer to the one
   * inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopCropImageView comicItemCover;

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

  private RvItemComicCommonSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCropImageView comicItemCover, @NonNull TextView comicItemInfo,
      @NonNull ConstraintLayout comicItemLayout, @NonNull TextView comicItemTagEnd,
      @NonNull TextView comicItemTagSerial, @NonNull TextView comicItemTitle) {
    this.rootView = rootView;
    this.comicItemCover = comicItemCover;
    this.comicItemInfo = comicItemInfo;
    this.comicItemLayout = comicItemLayout;
    this.comicItemTagEnd = comicItemTagEnd;
    this.comicItemTagSerial = comicItemTagSerial;
    this.comicItemTitle = comicItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicCommonSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: with no parent, the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicCommonSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than parent, which is
    // what bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.rv_item_comic_common_small, parent, false);
    // Requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicCommonSmallBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names the view that was not found.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves id naming exactly the view that was
      // not found. Views after it are never searched.
      id = R.id.comic_item_cover;
      TopCropImageView comicItemCover = ViewBindings.findChildViewById(rootView, id);
      if (comicItemCover == null) {
        break missingId;
      }

      id = R.id.comic_item_info;
      TextView comicItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (comicItemInfo == null) {
        break missingId;
      }

      // The layout field is the root cast to ConstraintLayout, so it cannot be missing, only of
      // the wrong type.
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

      return new RvItemComicCommonSmallBinding((ConstraintLayout) rootView, comicItemCover,
          comicItemInfo, comicItemLayout, comicItemTagEnd, comicItemTagSerial, comicItemTitle);
    }
    // Resolving the name needs the root's Resources. The message is "Missing required view with
    // ID: " followed by a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
