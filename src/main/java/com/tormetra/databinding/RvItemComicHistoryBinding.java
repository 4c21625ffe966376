/*
 * Binds the views of the rv_item_comic_history layout to typed fields. The inflate overloads
 * inflate the layout and hand the ConstraintLayout root to bind. bind looks up each required child
 * by id and builds the immutable holder, with the root itself serving as comicItemLayout. A
 * missing child yields a NullPointerException naming its id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

/**
 * All fields are final and assigned once, and the constructor is private, so instances come only
 * from bind after every lookup has succeeded.
 */
public final class RvItemComicHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView comicItemCover;

  @NonNull
  public final TextView comicItemHistoryRecord;

  @NonNull
  public final TextView comicItemInfo;

  /**
   * Bound to the root rather than to a child; it and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout comicItemLayout;

  @NonNull
  public final TextView comicItemTitle;

  @NonNull
  public final CheckBox itemCheck;

  private RvItemComicHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView comicItemCover, @NonNull TextView comicItemHistoryRecord,
      @NonNull TextView comicItemInfo, @NonNull ConstraintLayout comicItemLayout,
      @NonNull TextView comicItemTitle, @NonNull CheckBox itemCheck) {
    this.rootView = rootView;
    this.comicItemCover = comicItemCover;
    this.comicItemHistoryRecord = comicItemHistoryRecord;
    this.comicItemInfo = comicItemInfo;
    this.comicItemLayout = comicItemLayout;
    this.comicItemTitle = comicItemTitle;
    this.itemCheck = itemCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it carries no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attachToRoot is false, and attachment is left to
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_comic_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Breaking out keeps id at the lookup that failed. For example, if comic_item_history_record
    // is missing, the cover has been found, the info, title and check are skipped, and the error
    // names comic_item_history_record.
    missingId: {
      id = R.id.comic_item_cover;
      // findChildViewById searches below the root only and yields null when no descendant carries
      // the id.
      ShapeableImageView comicItemCover = ViewBindings.findChildViewById(rootView, id);
      if (comicItemCover == null) {
        break missingId;
      }

      id = R.id.comic_item_history_record;
      TextView comicItemHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (comicItemHistoryRecord == null) {
        break missingId;
      }

      id = R.id.comic_item_info;
      TextView comicItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (comicItemInfo == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id keeps the previous value; a root of another type
      // throws ClassCastException here.
      ConstraintLayout comicItemLayout = (ConstraintLayout) rootView;

      id = R.id.comic_item_title;
      TextView comicItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (comicItemTitle == null) {
        break missingId;
      }

      id = R.id.item_check;
      CheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      return new RvItemComicHistoryBinding((ConstraintLayout) rootView, comicItemCover,
          comicItemHistoryRecord, comicItemInfo, comicItemLayout, comicItemTitle, itemCheck);
    }
    // The resource name makes the failing id readable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
