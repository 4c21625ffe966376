/*
 * Binds the VIP upgrade view. The layout is a ConstraintLayout root holding a MaterialButton, a
 * title and message text, and a guideline view. The inflate overloads create
 * R.layout.view_update_vip and hand it to bind. bind resolves each child by ID and either returns
 * a binding with every field set or throws naming the missing ID. The root is also exposed as
 * vipView.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class ViewUpdateVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdateVip;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed as plain View, so bind does no narrower cast on it and callers must cast themselves to
   * use any subclass methods.
   */
  @NonNull
  public final View guideline;

  /**
   * Holds the same object as rootView, since bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout vipView;

  private ViewUpdateVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpdateVip, @NonNull TextView dialogMsg,
      @NonNull TextView dialogTitle, @NonNull View guideline, @NonNull ConstraintLayout vipView) {
    this.rootView = rootView;
    this.btnUpdateVip = btnUpdateVip;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
    this.guideline = guideline;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, because attach is false. When attachToParent is true
    // the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_update_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateVipBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // Lookup order is button, message, title, guideline. id is reassigned before each, so after a
    // break the error names the first child found missing.
    missingId: {
      id = R.id.btn_update_vip;
      MaterialButton btnUpdateVip = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateVip == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a wrong root type throws ClassCastException only
      // when every child was present.
      ConstraintLayout vipView = (ConstraintLayout) rootView;

      return new ViewUpdateVipBinding((ConstraintLayout) rootView, btnUpdateVip, dialogMsg,
          dialogTitle, guideline, vipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
