/*
 * Binds the rv_item_error layout, exposing a MaterialButton btnRetry and a TextView msg under a
 * ConstraintLayout root. inflate inflates the layout and calls bind, which looks up btn_retry
 * first and msg second and throws on the first one that is absent.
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

public final class RvItemErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final TextView msg;

  private RvItemErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull TextView msg) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the explicit addView below does any attaching, so
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.rv_item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // btn_retry is checked before msg, so if both are missing the exception names btn_retry.
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // after both lookups have succeeded.
      return new RvItemErrorBinding((ConstraintLayout) rootView, btnRetry, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
