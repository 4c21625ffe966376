/*
 * Binds the horizontal reader gesture hint. The layout is a ConstraintLayout root with left and
 * right arrows, their captions, a central image and a hint text. The inflate overloads create
 * R.layout.view_reader_gesture_hint_horizontal and pass it to bind. bind looks each child up by ID
 * and throws, naming the first missing ID, so a returned binding has every field set. The root is
 * also exposed as readerGestureHint.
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

public final class ViewReaderGestureHintHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final TextView hintText;

  /**
   * readerGestureHint holds the same object as rootView, because bind fills it by casting the root
   * rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout readerGestureHint;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  private ViewReaderGestureHintHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight, @NonNull ImageView hintImg,
      @NonNull TextView hintText, @NonNull ConstraintLayout readerGestureHint,
      @NonNull TextView textLeft, @NonNull TextView textRight) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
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
  public static ViewReaderGestureHintHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReaderGestureHintHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent set layout params without attaching the view.
    // The optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_reader_gesture_hint_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReaderGestureHintHorizontalBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // Lookups run left arrow, right arrow, image, hint text, left text, right text. id always
    // holds the ID just tried, so the error reports the first one missing in that order.
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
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

      // The cast happens between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException only after the first four children were found, and before the two
      // captions are checked.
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

      // Reaching this line means all six lookups returned non-null views, so each public field is
      // set.
      return new ViewReaderGestureHintHorizontalBinding((ConstraintLayout) rootView, arrowLeft,
          arrowRight, hintImg, hintText, readerGestureHint, textLeft, textRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
