/*
 * Inflates the dialog_basic layout, whose root is a CardView holding a title, a message and two
 * MaterialButtons. Both inflate overloads end in bind. bind looks up the four children, throws
 * NullPointerException naming the first missing id, and otherwise builds the holder through the
 * private constructor.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class DialogBasicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The two buttons are told apart only by id, dialog_left_btn and dialog_right_btn. Each must be
   * a MaterialButton, or its lookup fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton dialogLeftBtn;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final MaterialButton dialogRightBtn;

  @NonNull
  public final TextView dialogTitle;

  private DialogBasicBinding(@NonNull CardView rootView, @NonNull MaterialButton dialogLeftBtn,
      @NonNull TextView dialogMessage, @NonNull MaterialButton dialogRightBtn,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogMessage = dialogMessage;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasicBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order is left button, message, right button, then title. This order decides
      // which id is reported when more than one child is missing.
      id = R.id.dialog_left_btn;
      MaterialButton dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      MaterialButton dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException here.
      return new DialogBasicBinding((CardView) rootView, dialogLeftBtn, dialogMessage,
          dialogRightBtn, dialogTitle);
    }
    // Example: a layout lacking only dialog_title reaches this line with id equal to
    // R.id.dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
