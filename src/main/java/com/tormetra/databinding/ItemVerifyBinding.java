/*
 * Binds the item_verify layout, a ConstraintLayout holding an EditText for input, title and
 * error-hint TextViews, and a MaterialButton. inflate creates the tree without attaching, adds it
 * to the parent if asked, and calls bind. bind resolves the four children by id and builds the
 * holder. No instance exists unless all four children were found.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class ItemVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editorBox;

  @NonNull
  public final TextView editorErrorHint;

  @NonNull
  public final TextView editorTitle;

  @NonNull
  public final MaterialButton verifyCodeBtn;

  private ItemVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editorBox,
      @NonNull TextView editorErrorHint, @NonNull TextView editorTitle,
      @NonNull MaterialButton verifyCodeBtn) {
    this.rootView = rootView;
    this.editorBox = editorBox;
    this.editorErrorHint = editorErrorHint;
    this.editorTitle = editorTitle;
    this.verifyCodeBtn = verifyCodeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the root itself for bind. When attachToParent is true,
    // the given parent, which must then be non-null, receives the root through addView.
    View root = inflater.inflate(R.layout.item_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so leaving the block early reports the right view. For
    // example, a missing editor_title throws with that name, and verify_code_btn is never
    // searched.
    missingId: {
      id = R.id.editor_box;
      EditText editorBox = ViewBindings.findChildViewById(rootView, id);
      if (editorBox == null) {
        break missingId;
      }

      id = R.id.editor_error_hint;
      TextView editorErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (editorErrorHint == null) {
        break missingId;
      }

      id = R.id.editor_title;
      TextView editorTitle = ViewBindings.findChildViewById(rootView, id);
      if (editorTitle == null) {
        break missingId;
      }

      id = R.id.verify_code_btn;
      MaterialButton verifyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeBtn == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast throws.
      return new ItemVerifyBinding((ConstraintLayout) rootView, editorBox, editorErrorHint,
          editorTitle, verifyCodeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
