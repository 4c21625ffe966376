/*
 * Binds the announcement layout, a ConstraintLayout root with a text view and a dismiss image,
 * used on its own or as the included view_announce inside HomeMenuViewBinding. inflate builds the
 * tree, and bind checks both children, throwing with the first missing id.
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

public final class HomeAnnounceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView announceText;

  @NonNull
  public final ImageView dismissAnnounce;

  private HomeAnnounceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announceText, @NonNull ImageView dismissAnnounce) {
    this.rootView = rootView;
    this.announceText = announceText;
    this.dismissAnnounce = dismissAnnounce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAnnounceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAnnounceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so layout params still come from parent; attachToParent then adds the
    // view, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_announce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAnnounceViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // announce_text is checked before dismiss_announce, so if both are absent the exception names
    // announce_text.
    missingId: {
      id = R.id.announce_text;
      TextView announceText = ViewBindings.findChildViewById(rootView, id);
      if (announceText == null) {
        break missingId;
      }

      id = R.id.dismiss_announce;
      ImageView dismissAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (dismissAnnounce == null) {
        break missingId;
      }

      // HomeMenuViewBinding hands its found view_announce view here, so that view must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new HomeAnnounceViewBinding((ConstraintLayout) rootView, announceText,
          dismissAnnounce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
