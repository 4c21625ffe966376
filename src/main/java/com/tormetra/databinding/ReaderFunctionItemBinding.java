/*
 * Builds the holder for the reader_function_item layout: a ConstraintLayout root with an image and
 * a title. inflate creates and optionally attaches the tree, then bind fills the fields. bind
 * exposes the root twice, as getRoot() and as readerFunctionItem. Only the image and the title are
 * looked up; a missing one raises a NullPointerException with its resource name.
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

public final class ReaderFunctionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView readerFunctionImage;

  @NonNull
  public final ConstraintLayout readerFunctionItem;

  @NonNull
  public final TextView readerFunctionTitle;

  /**
   * readerFunctionItem and rootView receive the same object from bind, so changes through either
   * field affect the same view.
   */
  private ReaderFunctionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView readerFunctionImage, @NonNull ConstraintLayout readerFunctionItem,
      @NonNull TextView readerFunctionTitle) {
    this.rootView = rootView;
    this.readerFunctionImage = readerFunctionImage;
    this.readerFunctionItem = readerFunctionItem;
    this.readerFunctionTitle = readerFunctionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned; the parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.reader_function_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFunctionItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw, with id set to the view that was missing.
    missingId: {
      id = R.id.reader_function_image;
      ImageView readerFunctionImage = ViewBindings.findChildViewById(rootView, id);
      if (readerFunctionImage == null) {
        break missingId;
      }

      // The root itself serves as readerFunctionItem, so no lookup is made and this step cannot
      // fail. id is left untouched, which means a later failure still reports its own id. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout readerFunctionItem = (ConstraintLayout) rootView;

      id = R.id.reader_function_title;
      TextView readerFunctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (readerFunctionTitle == null) {
        break missingId;
      }

      return new ReaderFunctionItemBinding((ConstraintLayout) rootView, readerFunctionImage,
          readerFunctionItem, readerFunctionTitle);
    }
    // Turns the failing id into its resource name, for example one ending in
    // ":id/reader_function_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
