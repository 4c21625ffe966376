/*
 * Holds typed references to the message input box: a LinearLayout root, a ConstraintLayout
 * container, a text field and a send button. Both inflate overloads build the
 * R.layout.view_message_box tree and pass it to bind. Callers holding an existing tree can call
 * bind directly. bind looks up every child by ID and returns a complete binding or throws, so all
 * public fields are set once it returns.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ViewMessageBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout box;

  @NonNull
  public final EditText messageEdittext;

  @NonNull
  public final AppCompatImageButton messageSendBtn;

  private ViewMessageBoxBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout box,
      @NonNull EditText messageEdittext, @NonNull AppCompatImageButton messageSendBtn) {
    this.rootView = rootView;
    this.box = box;
    this.messageEdittext = messageEdittext;
    this.messageSendBtn = messageSendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. Attaching
    // happens in the next step, which keeps the returned root the same view either way.
    View root = inflater.inflate(R.layout.view_message_box, parent, false);
    // A true flag with a null parent fails on addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageBoxBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that came back
    // null. Lookups run box, edit text, then send button, so only the first missing one in that
    // order is reported.
    missingId: {
      id = R.id.box;
      ConstraintLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.message_edittext;
      EditText messageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (messageEdittext == null) {
        break missingId;
      }

      id = R.id.message_send_btn;
      AppCompatImageButton messageSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageSendBtn == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose root is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ViewMessageBoxBinding((LinearLayout) rootView, box, messageEdittext,
          messageSendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
