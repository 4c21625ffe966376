/*
 * Binds the reader hint overlay: a ConstraintLayout root with a hint text, an image and a bottom
 * guideline. The inflate overloads create R.layout.view_read_hint and route it through bind. bind
 * resolves the three children by ID and throws, naming the first missing one. It also exposes the
 * root a second time as readerHint.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ViewReadHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final ConstraintLayout readerHint;

  @NonNull
  public final Guideline textGuidelineBottom;

  private ViewReadHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintText,
      @NonNull ImageView imgHint, @NonNull ConstraintLayout readerHint,
      @NonNull Guideline textGuidelineBottom) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.imgHint = imgHint;
    this.readerHint = readerHint;
    this.textGuidelineBottom = textGuidelineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, because attach is false. A requested attach is done by
    // hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_read_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadHintBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // Lookups run hint text, image, then guideline. id is set before each one, so the error names
    // the first child in that order that was not found.
    missingId: {
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      // The root is not searched for but cast, so readerHint and getRoot() are the same object. A
      // non-ConstraintLayout root throws ClassCastException at this cast, before the guideline
      // lookup.
      ConstraintLayout readerHint = (ConstraintLayout) rootView;

      id = R.id.text_guideline_bottom;
      Guideline textGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (textGuidelineBottom == null) {
        break missingId;
      }

      // Every field is known non-null at this point because each lookup above either succeeded or
      // broke out to the throw.
      return new ViewReadHintBinding((ConstraintLayout) rootView, hintText, imgHint, readerHint,
          textGuidelineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
