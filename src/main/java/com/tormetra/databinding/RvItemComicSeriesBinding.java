/*
 * Binds the rv_item_comic_series layout's TopCropImageView cover, lock ImageView, title and info
 * texts, and three flag text views. inflate builds the tree and passes the root to bind. bind
 * looks up seven children by id in a fixed order, reuses the root as comicItemLayout, and calls
 * the private constructor only when all seven are found. The first absent id stops the lookup and
 * is reported in a NullPointerException.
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

public final class RvItemComicSeriesBinding implements ViewBinding {
  /**
   * Same reference as comicItemLayout; both come from the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopCropImageView comicItemCover;

  @NonNull
  public final TextView comicItemInfo;

  @NonNull
  public final ConstraintLayout comicItemLayout;

  /**
   * bind assigns this lookup to ImageView, so a view of another type under comic_item_lock throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView comicItemLock;

  @NonNull
  public final TextView comicItemRecordFlag;

  @NonNull
  public final TextView comicItemShareFlag;

  @NonNull
  public final TextView comicItemTitle;

  @NonNull
  public final TextView comicItemVipFlag;

  private RvItemComicSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCropImageView comicItemCover, @NonNull TextView comicItemInfo,
      @NonNull ConstraintLayout comicItemLayout, @NonNull ImageView comicItemLock,
      @NonNull TextView comicItemRecordFlag, @NonNull TextView comicItemShareFlag,
      @NonNull TextView comicItemTitle, @NonNull TextView comicItemVipFlag) {
    this.rootView = rootView;
    this.comicItemCover = comicItemCover;
    this.comicItemInfo = comicItemInfo;
    this.comicItemLayout = comicItemLayout;
    this.comicItemLock = comicItemLock;
    this.comicItemRecordFlag = comicItemRecordFlag;
    this.comicItemShareFlag = comicItemShareFlag;
    this.comicItemTitle = comicItemTitle;
    this.comicItemVipFlag = comicItemVipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's root, not parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.rv_item_comic_series, parent, false);
    // Requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicSeriesBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names the view that was not found.
    int id;
    missingId: {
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

      // Taken from the root rather than searched for, so it cannot be missing, only wrongly typed.
      ConstraintLayout comicItemLayout = (ConstraintLayout) rootView;

      id = R.id.comic_item_lock;
      ImageView comicItemLock = ViewBindings.findChildViewById(rootView, id);
      if (comicItemLock == null) {
        break missingId;
      }

      id = R.id.comic_item_record_flag;
      TextView comicItemRecordFlag = ViewBindings.findChildViewById(rootView, id);
      if (comicItemRecordFlag == null) {
        break missingId;
      }

      id = R.id.comic_item_share_flag;
      TextView comicItemShareFlag = ViewBindings.findChildViewById(rootView, id);
      if (comicItemShareFlag == null) {
        break missingId;
      }

      id = R.id.comic_item_title;
      TextView comicItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (comicItemTitle == null) {
        break missingId;
      }

      // This is the last lookup, reached only once the other six views exist.
      id = R.id.comic_item_vip_flag;
      TextView comicItemVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (comicItemVipFlag == null) {
        break missingId;
      }

      return new RvItemComicSeriesBinding((ConstraintLayout) rootView, comicItemCover, comicItemInfo,
          comicItemLayout, comicItemLock, comicItemRecordFlag, comicItemShareFlag, comicItemTitle,
          comicItemVipFlag);
    }
    // id still names the lookup that broke, for example R.id.comic_item_lock when the cover and
    // info exist but the lock does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
