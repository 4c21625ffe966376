/*
 * Binds the item_loading layout, whose root is a single PhotoDraweeView with no children looked
 * up. bind rejects a null view, casts the root, and stores it in both fields.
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

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  private final PhotoDraweeView rootView;

  /**
   * Same instance as rootView, because the layout's only view is its root.
   */
  @NonNull
  public final PhotoDraweeView readerImageView;

  private ItemLoadingBinding(@NonNull PhotoDraweeView rootView,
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
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass the casts and be stored, so getRoot and
    // readerImageView would both be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a PhotoDraweeView throws ClassCastException here.
    PhotoDraweeView readerImageView = (PhotoDraweeView) rootView;

    return new ItemLoadingBinding((PhotoDraweeView) rootView, readerImageView);
  }
}
