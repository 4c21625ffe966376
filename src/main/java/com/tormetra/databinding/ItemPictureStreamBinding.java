/*
 * Wraps the item_picture_stream layout, whose root is a RetryDraweeView serving as the reader
 * image. Both inflate overloads end in bind, which does no child lookups. It checks for null,
 * casts the root and stores it twice, as rootView and readerImageView.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormetra.R;
import com.tormetra.activity.comic.reader.ui.widget.RetryDraweeView;

public final class ItemPictureStreamBinding implements ViewBinding {
  @NonNull
  private final RetryDraweeView rootView;

  @NonNull
  public final RetryDraweeView readerImageView;

  private ItemPictureStreamBinding(@NonNull RetryDraweeView rootView,
      @NonNull RetryDraweeView readerImageView) {
    this.rootView = rootView;
    this.readerImageView = readerImageView;
  }

  @Override
  @NonNull
  public RetryDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params for that parent while keeping
    // the RetryDraweeView as the returned root. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_picture_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureStreamBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    RetryDraweeView readerImageView = (RetryDraweeView) rootView;

    return new ItemPictureStreamBinding((RetryDraweeView) rootView, readerImageView);
  }
}
