/*
 * Binds the vertical reader gesture hint. The layout is a ConstraintLayout root with up and down
 * arrows, two captions, an image and a hint text. The inflate overloads create
 * R.layout.view_reader_gesture_hint_vertical and pass it to bind. bind resolves every child by ID
 * and throws, naming the first missing ID. The root is exposed a second time as readerGestureHint.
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

public final class ViewReaderGestureHintVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowTop;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final TextView hintText;

  /**
   * Set in bind by casting the root, so this is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout readerGestureHint;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  private ViewReaderGestureHintVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowDown, @NonNull ImageView arrowTop, @NonNull ImageView hintImg,
      @NonNull TextView hintText, @NonNull ConstraintLayout readerGestureHint,
      @NonNull TextView textLeft, @NonNull TextView textRight) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowTop = arrowTop;
    this.hintImg = hintImg;
    this.hintText = hintText;
    this.readerGestureHint = readerGestureHint;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReaderGestureHintVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReaderGestureHintVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only provides layout params. A requested attach is done
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_reader_gesture_hint_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReaderGestureHintVerticalBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // Order is down arrow, top arrow, image, hint text, left text, right text. Since id is
    // assigned before each lookup, the thrown message names the first child in that order that is
    // absent.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_top;
      ImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.hint_img;
      ImageView hintImg = ViewBindings.findChildViewById(rootView, id);
      if (hintImg == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast without a check after four lookups have passed. A non-ConstraintLayout
      // root throws ClassCastException here, before the caption lookups run.
      ConstraintLayout readerGestureHint = (ConstraintLayout) rootView;

      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // All six child lookups succeeded by this point, so no field of the new binding is null.
      return new ViewReaderGestureHintVerticalBinding((ConstraintLayout) rootView, arrowDown,
          arrowTop, hintImg, hintText, readerGestureHint, textLeft, textRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
