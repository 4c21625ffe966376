/*
 * Wraps the item_picture layout, whose root is a PhotoDraweeView used as the reader image. bind
 * needs no id lookups because the root is the only bound view, so readerImageView and getRoot()
 * return the same instance.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormetra.R;
import com.tormetra.activity.comic.reader.ui.widget.PhotoDraweeView;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final PhotoDraweeView rootView;

  @NonNull
  public final PhotoDraweeView readerImageView;

  private ItemPictureBinding(@NonNull PhotoDraweeView rootView,
      @NonNull PhotoDraweeView readerImageView) {
    this.rootView = rootView;
    this.readerImageView = readerImageView;
  }

  @Override
  @NonNull
  public PhotoDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the PhotoDraweeView root rather than
    // parent. Attachment, if asked for, is done by addView and requires a parent.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout's root is anything other than a PhotoDraweeView.
    PhotoDraweeView readerImageView = (PhotoDraweeView) rootView;

    return new ItemPictureBinding((PhotoDraweeView) rootView, readerImageView);
  }
}
