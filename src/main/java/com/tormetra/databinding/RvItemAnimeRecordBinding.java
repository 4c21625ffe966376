/*
 * Binds the rv_item_anime_record row layout, rooted at a ConstraintLayout, to typed fields.
 * inflate builds the tree and defers to bind, which resolves six children by id in order, then
 * calls the private constructor. The first child that cannot be found stops the lookups and raises
 * a NullPointerException carrying that id's resource name. animeItemLayout is the root itself,
 * shared with getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class RvItemAnimeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView animeItemCover;

  @NonNull
  public final TextView animeItemDuration;

  /**
   * Not a child: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout animeItemLayout;

  @NonNull
  public final ImageView animeItemTagNew;

  @NonNull
  public final TextView animeItemTitle;

  @NonNull
  public final CheckBox itemCheck;

  @NonNull
  public final TextView recordTag;

  private RvItemAnimeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView animeItemCover, @NonNull TextView animeItemDuration,
      @NonNull ConstraintLayout animeItemLayout, @NonNull ImageView animeItemTagNew,
      @NonNull TextView animeItemTitle, @NonNull CheckBox itemCheck, @NonNull TextView recordTag) {
    this.rootView = rootView;
    this.animeItemCover = animeItemCover;
    this.animeItemDuration = animeItemDuration;
    this.animeItemLayout = animeItemLayout;
    this.animeItemTagNew = animeItemTagNew;
    this.animeItemTitle = animeItemTitle;
    this.itemCheck = itemCheck;
    this.recordTag = recordTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAnimeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from its layout attributes and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. The root is attached by hand below, because attaching
    // inside inflate would make it return the parent instead of the row's root.
    View root = inflater.inflate(R.layout.rv_item_anime_record, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup, so on a break it holds the view that was missing. If the
    // cover, duration, tag and title are present but item_check is absent, the exception names
    // item_check.
    missingId: {
      id = R.id.anime_item_cover;
      ShapeableImageView animeItemCover = ViewBindings.findChildViewById(rootView, id);
      if (animeItemCover == null) {
        break missingId;
      }

      id = R.id.anime_item_duration;
      TextView animeItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (animeItemDuration == null) {
        break missingId;
      }

      // Runs after the cover and duration lookups succeed. A root of another type throws
      // ClassCastException at this cast.
      ConstraintLayout animeItemLayout = (ConstraintLayout) rootView;

      id = R.id.anime_item_tag_new;
      ImageView animeItemTagNew = ViewBindings.findChildViewById(rootView, id);
      if (animeItemTagNew == null) {
        break missingId;
      }

      id = R.id.anime_item_title;
      TextView animeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (animeItemTitle == null) {
        break missingId;
      }

      id = R.id.item_check;
      CheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.record_tag;
      TextView recordTag = ViewBindings.findChildViewById(rootView, id);
      if (recordTag == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new RvItemAnimeRecordBinding((ConstraintLayout) rootView, animeItemCover,
          animeItemDuration, animeItemLayout, animeItemTagNew, animeItemTitle, itemCheck,
          recordTag);
    }
    // getResourceName converts the failing id to its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
