/*
 * Binds the sign-in dialog layout: a ShapeableImageView background, a MaterialButton, and a nested
 * MemberSignInSectionBinding over the sign_in_section child. inflate builds
 * R.layout.fragment_sign_in_dialog and hands the root to bind. bind checks the three ids in that
 * order before calling the private constructor with the root cast to ConstraintLayout.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class FragmentSignInDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgDialog;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Stored as a nested binding, so widgets inside the section are reached through it rather than
   * through this class.
   */
  @NonNull
  public final MemberSignInSectionBinding signInSection;

  private FragmentSignInDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgDialog, @NonNull MaterialButton btnConfirm,
      @NonNull MemberSignInSectionBinding signInSection) {
    this.rootView = rootView;
    this.bgDialog = bgDialog;
    this.btnConfirm = btnConfirm;
    this.signInSection = signInSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout root that bind expects; attaching, if
    // requested, is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_sign_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.bg_dialog;
      ShapeableImageView bgDialog = ViewBindings.findChildViewById(rootView, id);
      if (bgDialog == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.sign_in_section;
      // Found as a plain View because MemberSignInSectionBinding.bind receives it next and the raw
      // view is not kept.
      View signInSection = ViewBindings.findChildViewById(rootView, id);
      if (signInSection == null) {
        break missingId;
      }
      MemberSignInSectionBinding binding_signInSection = MemberSignInSectionBinding.bind(signInSection);

      return new FragmentSignInDialogBinding((ConstraintLayout) rootView, bgDialog, btnConfirm,
          binding_signInSection);
    }
    // If bg_dialog and btn_confirm are found but sign_in_section is not, id still holds
    // R.id.sign_in_section and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
