/*
 * Binds the message hint card layout: a CardView root holding a close button, an image and a text
 * view. The inflate overloads create R.layout.view_message_hint and hand the result to bind. bind
 * resolves each child by ID and either returns a binding with every field set or throws naming the
 * missing ID.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ViewMessageHintBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton hintClose;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final TextView hintText;

  private ViewMessageHintBinding(@NonNull CardView rootView, @NonNull ImageButton hintClose,
      @NonNull ImageView hintImg, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintClose = hintClose;
    this.hintImg = hintImg;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it only provides layout params. Adding to the
    // parent is done explicitly when requested, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.view_message_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageHintBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // Order of lookups is close button, image, text. id always holds the last attempted ID, so the
    // thrown message names the first child found missing.
    missingId: {
      id = R.id.hint_close;
      ImageButton hintClose = ViewBindings.findChildViewById(rootView, id);
      if (hintClose == null) {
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

      // The root must itself be a CardView; any other root type throws ClassCastException from
      // this cast.
      return new ViewMessageHintBinding((CardView) rootView, hintClose, hintImg, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
