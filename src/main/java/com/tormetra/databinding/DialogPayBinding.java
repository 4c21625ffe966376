/*
 * Binds the dialog_pay layout, rooted at a ConstraintLayout, to eight typed child references. Both
 * inflate methods lead into bind, which looks up every child and builds an instance only when all
 * are found. A missing child stops construction and raises a NullPointerException carrying that
 * child's resource name. The root and the dialog field are distinct ConstraintLayout objects,
 * because the lookup for dialog searches only the root's descendants.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgDialog;

  @NonNull
  public final MaterialButton btnDialogConfirm;

  @NonNull
  public final MaterialButton btnDialogNegative;

  @NonNull
  public final MaterialButton btnDialogPositive;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final ImageView ivDialogStateIcon;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so the only way to obtain an instance is through bind.
   */
  private DialogPayBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView bgDialog,
      @NonNull MaterialButton btnDialogConfirm, @NonNull MaterialButton btnDialogNegative,
      @NonNull MaterialButton btnDialogPositive, @NonNull ConstraintLayout dialog,
      @NonNull ImageView ivDialogStateIcon, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.bgDialog = bgDialog;
    this.btnDialogConfirm = btnDialogConfirm;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.dialog = dialog;
    this.ivDialogStateIcon = ivDialogStateIcon;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent: the root is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the manual addView below does the attaching. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Example: if btn_dialog_negative is missing, id holds R.id.btn_dialog_negative at the break,
    // and btn_dialog_positive and the later IDs are never searched.
    missingId: {
      id = R.id.bg_dialog;
      ShapeableImageView bgDialog = ViewBindings.findChildViewById(rootView, id);
      if (bgDialog == null) {
        break missingId;
      }

      id = R.id.btn_dialog_confirm;
      MaterialButton btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.btn_dialog_negative;
      MaterialButton btnDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btn_dialog_positive;
      MaterialButton btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      // Because only descendants are searched, this never resolves to rootView itself, even if the
      // root shares this ID.
      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.iv_dialog_state_icon;
      ImageView ivDialogStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogStateIcon == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. This is reached
      // only after all eight lookups succeed.
      return new DialogPayBinding((ConstraintLayout) rootView, bgDialog, btnDialogConfirm,
          btnDialogNegative, btnDialogPositive, dialog, ivDialogStateIcon, tvDialogMessage,
          tvDialogTitle);
    }
    // Converts the stored numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
