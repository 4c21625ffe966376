/*
 * Binds the views of the rv_item_comic_img_dir layout to typed fields. The inflate overloads
 * inflate the layout and pass its ConstraintLayout root to bind. bind looks up every required
 * child by id and constructs the immutable holder, with imgDirItem being the root itself. The
 * first child not found stops the lookups and is reported in a NullPointerException.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

/**
 * Each public field is final and non-null, because bind reaches the private constructor only after
 * every lookup has returned a view.
 */
public final class RvItemComicImgDirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button downloadBtn;

  /**
   * A Lottie animation view held alongside the plain downloadBtn; bind requires both to exist in
   * the layout.
   */
  @NonNull
  public final LottieAnimationView downloadIngBtn;

  /**
   * Holds the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout imgDirItem;

  @NonNull
  public final ShapeableImageView itemCover;

  @NonNull
  public final TextView itemLastReadTag;

  @NonNull
  public final ImageView itemLock;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemVipTag;

  private RvItemComicImgDirBinding(@NonNull ConstraintLayout rootView, @NonNull Button downloadBtn,
      @NonNull LottieAnimationView downloadIngBtn, @NonNull ConstraintLayout imgDirItem,
      @NonNull ShapeableImageView itemCover, @NonNull TextView itemLastReadTag,
      @NonNull ImageView itemLock, @NonNull TextView itemSubtitle, @NonNull TextView itemTitle,
      @NonNull TextView itemVipTag) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.downloadIngBtn = downloadIngBtn;
    this.imgDirItem = imgDirItem;
    this.itemCover = itemCover;
    this.itemLastReadTag = itemLastReadTag;
    this.itemLock = itemLock;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.itemVipTag = itemVipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicImgDirBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicImgDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params; actual attachment is the
    // addView call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_comic_img_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicImgDirBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Each null result breaks out with id still naming that view. For example, if item_lock is
    // absent, the buttons, cover and last-read tag have been found, while the subtitle, title and
    // VIP tag are not searched, and the message names item_lock.
    missingId: {
      id = R.id.download_btn;
      Button downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_ing_btn;
      LottieAnimationView downloadIngBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadIngBtn == null) {
        break missingId;
      }

      // Cast in place of a lookup, leaving id unchanged; a non-ConstraintLayout root throws
      // ClassCastException after the two button lookups succeed.
      ConstraintLayout imgDirItem = (ConstraintLayout) rootView;

      id = R.id.item_cover;
      ShapeableImageView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.item_last_read_tag;
      TextView itemLastReadTag = ViewBindings.findChildViewById(rootView, id);
      if (itemLastReadTag == null) {
        break missingId;
      }

      id = R.id.item_lock;
      ImageView itemLock = ViewBindings.findChildViewById(rootView, id);
      if (itemLock == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_vip_tag;
      TextView itemVipTag = ViewBindings.findChildViewById(rootView, id);
      if (itemVipTag == null) {
        break missingId;
      }

      return new RvItemComicImgDirBinding((ConstraintLayout) rootView, downloadBtn, downloadIngBtn,
          imgDirItem, itemCover, itemLastReadTag, itemLock, itemSubtitle, itemTitle, itemVipTag);
    }
    // The id is turned into its resource name before it is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
