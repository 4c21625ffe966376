/*
 * Binds the views of the rv_item_comic_collect_rect layout to typed fields, so callers can reach
 * them without repeated id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by id and builds the immutable holder, and it can also be
 * called on a root that was inflated elsewhere. A missing child ends the lookups with a
 * NullPointerException naming that id, and a root that is not a ConstraintLayout fails its cast.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

/**
 * Holds one final reference per required view, each set once in the private constructor, so an
 * instance exists only after every lookup in bind has succeeded.
 */
public final class RvItemComicCollectRectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group collectViewGroup;

  @NonNull
  public final ShapeableImageView comicCollectMask;

  @NonNull
  public final ShapeableImageView comicItemCover;

  @NonNull
  public final TextView comicItemInfo;

  /**
   * Not found by id: bind stores the root here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout comicItemLayout;

  @NonNull
  public final ImageView comicItemLike;

  @NonNull
  public final ImageView comicItemTag;

  @NonNull
  public final TextView comicItemTagEnd;

  @NonNull
  public final TextView comicItemTagSerial;

  @NonNull
  public final TextView comicItemTitle;

  @NonNull
  public final CheckBox icCollectMarker;

  private RvItemComicCollectRectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group collectViewGroup, @NonNull ShapeableImageView comicCollectMask,
      @NonNull ShapeableImageView comicItemCover, @NonNull TextView comicItemInfo,
      @NonNull ConstraintLayout comicItemLayout, @NonNull ImageView comicItemLike,
      @NonNull ImageView comicItemTag, @NonNull TextView comicItemTagEnd,
      @NonNull TextView comicItemTagSerial, @NonNull TextView comicItemTitle,
      @NonNull CheckBox icCollectMarker) {
    this.rootView = rootView;
    this.collectViewGroup = collectViewGroup;
    this.comicCollectMask = comicCollectMask;
    this.comicItemCover = comicItemCover;
    this.comicItemInfo = comicItemInfo;
    this.comicItemLayout = comicItemLayout;
    this.comicItemLike = comicItemLike;
    this.comicItemTag = comicItemTag;
    this.comicItemTagEnd = comicItemTagEnd;
    this.comicItemTagSerial = comicItemTagSerial;
    this.comicItemTitle = comicItemTitle;
    this.icCollectMarker = icCollectMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicCollectRectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicCollectRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while attachment is
    // left to the explicit addView below; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.rv_item_comic_collect_rect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicCollectRectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // A null lookup breaks out of this labelled block while id still holds that view's resource
    // id. For example, if comic_item_info is absent, the group, mask and cover have already been
    // found, the later views are never searched, and the exception names comic_item_info.
    missingId: {
      id = R.id.collect_view_group;
      // findChildViewById searches the root's descendants and returns null when none has this id.
      Group collectViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (collectViewGroup == null) {
        break missingId;
      }

      id = R.id.comic_collect_mask;
      ShapeableImageView comicCollectMask = ViewBindings.findChildViewById(rootView, id);
      if (comicCollectMask == null) {
        break missingId;
      }

      id = R.id.comic_item_cover;
      ShapeableImageView comicItemCover = ViewBindings.findChildViewById(rootView, id);
      if (comicItemCover == null) {
        break missingId;
      }

      id = R.id.comic_item_info;
      TextView comicItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (comicItemInfo == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, so id is not updated here; a root of another type
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout comicItemLayout = (ConstraintLayout) rootView;

      id = R.id.comic_item_like;
      ImageView comicItemLike = ViewBindings.findChildViewById(rootView, id);
      if (comicItemLike == null) {
        break missingId;
      }

      id = R.id.comic_item_tag;
      ImageView comicItemTag = ViewBindings.findChildViewById(rootView, id);
      if (comicItemTag == null) {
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

      id = R.id.ic_collect_marker;
      CheckBox icCollectMarker = ViewBindings.findChildViewById(rootView, id);
      if (icCollectMarker == null) {
        break missingId;
      }

      return new RvItemComicCollectRectBinding((ConstraintLayout) rootView, collectViewGroup,
          comicCollectMask, comicItemCover, comicItemInfo, comicItemLayout, comicItemLike,
          comicItemTag, comicItemTagEnd, comicItemTagSerial, comicItemTitle, icCollectMarker);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
