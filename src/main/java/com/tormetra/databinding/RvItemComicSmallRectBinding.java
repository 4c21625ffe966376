/*
 * Binds the rv_item_comic_small_rect layout's cover, info, title and two tag views to final
 * fields. It has the same fields and lookup order as RvItemComicCommonBinding but uses a different
 * layout resource. inflate creates the tree and calls bind, which either returns a fully populated
 * instance or throws an exception naming the first absent id.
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

public final class RvItemComicSmallRectBinding implements ViewBinding {
  /**
   * Shared with comicItemLayout: one root view, held in two fields.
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

  private RvItemComicSmallRectBinding(@NonNull ConstraintLayout rootView,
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
  public static RvItemComicSmallRectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicSmallRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachment off, inflate returns the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.rv_item_comic_small_rect, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicSmallRectBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names the view that was not found.
    int id;
    missingId: {
      // Fields are assigned only after every lookup succeeds, so a partly filled binding is never
      // returned.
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

      // The root is reused here, so it must be a ConstraintLayout or the cast throws
      // ClassCastException.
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

      return new RvItemComicSmallRectBinding((ConstraintLayout) rootView, comicItemCover,
          comicItemInfo, comicItemLayout, comicItemTagEnd, comicItemTagSerial, comicItemTitle);
    }
    // The id from the failed step becomes a package:type/entry name, for example one ending in
    // id/comic_item_tag_end when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
