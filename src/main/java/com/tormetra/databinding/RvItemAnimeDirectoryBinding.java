/*
 * Binds the rv_item_anime_directory row: a ConstraintLayout root that doubles as animeItemLayout,
 * with a cover image and info, last-seen-tag and title text views. inflate builds the tree and
 * calls bind, which checks the four children in order and builds the holder only when all are
 * present.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class RvItemAnimeDirectoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout animeItemLayout;

  @NonNull
  public final ShapeableImageView itemCover;

  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final TextView itemLastSeenTag;

  @NonNull
  public final TextView itemTitle;

  private RvItemAnimeDirectoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animeItemLayout, @NonNull ShapeableImageView itemCover,
      @NonNull TextView itemInfo, @NonNull TextView itemLastSeenTag, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.animeItemLayout = animeItemLayout;
    this.itemCover = itemCover;
    this.itemInfo = itemInfo;
    this.itemLastSeenTag = itemLastSeenTag;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAnimeDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_anime_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeDirectoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException, even
      // if every child exists, before the missing-view path can run.
      ConstraintLayout animeItemLayout = (ConstraintLayout) rootView;
      // The order cover, info, last-seen tag, title decides which ID the error reports when
      // several are missing. With both info and title absent, only item_info is named.
      id = R.id.item_cover;
      ShapeableImageView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover != null) {
        id = R.id.item_info;
        TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
        if (itemInfo != null) {
          id = R.id.item_last_seen_tag;
          TextView itemLastSeenTag = ViewBindings.findChildViewById(rootView, id);
          if (itemLastSeenTag != null) {
            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle != null) {
              return new RvItemAnimeDirectoryBinding((ConstraintLayout) rootView, animeItemLayout,
                  itemCover, itemInfo, itemLastSeenTag, itemTitle);
            }
            // Each break leaves the labeled block with id still set to the ID that just came back
            // null.
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // catching a different type will not intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
