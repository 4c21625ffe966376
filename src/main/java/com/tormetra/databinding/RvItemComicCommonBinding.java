/*
 * Binds the rv_item_comic_common layout's cover, info, title and two tag views to final fields, so
 * callers skip repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds each child by id and builds the instance. bind also works on a root inflated
 * elsewhere.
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

public final class RvItemComicCommonBinding implements ViewBinding {
  /**
   * This is the same object as comicItemLayout, because bind passes the root for both.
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

  private RvItemComicCommonBinding(@NonNull ConstraintLayout rootView,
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
  public static RvItemComicCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the inflater build layout params while still
    // returning the layout root. Attaching here would return the parent instead, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.rv_item_comic_common, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicCommonBinding bind(@NonNull View rootView) {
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

      // This is not a lookup: the root itself is cast, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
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

      return new RvItemComicCommonBinding((ConstraintLayout) rootView, comicItemCover,
          comicItemInfo, comicItemLayout, comicItemTagEnd, comicItemTagSerial, comicItemTitle);
    }
    // This is reached only through a break. The id of the first absent view, in lookup order,
    // becomes a package:type/entry name in the message. For example, the name ends in
    // id/comic_item_info when the cover exists but the info view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
