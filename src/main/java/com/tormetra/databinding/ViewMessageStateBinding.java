/*
 * Binds the message state card: a CardView root holding an image and a text view. The inflate
 * overloads create R.layout.view_message_state and pass the root to bind. bind resolves both
 * children by ID and throws, naming the ID, if either is absent, so a returned binding never has
 * null fields.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ViewMessageStateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView stateImg;

  @NonNull
  public final TextView stateText;

  private ViewMessageStateBinding(@NonNull CardView rootView, @NonNull ImageView stateImg,
      @NonNull TextView stateText) {
    this.rootView = rootView;
    this.stateImg = stateImg;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView is called separately, so the parent only lends layout
    // params. Passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_message_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageStateBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // The image is checked before the text. Because id is updated before each lookup, the error
    // after a break reports whichever of the two was missing first.
    missingId: {
      id = R.id.state_img;
      ImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, so a different root type throws
      // ClassCastException.
      return new ViewMessageStateBinding((CardView) rootView, stateImg, stateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
