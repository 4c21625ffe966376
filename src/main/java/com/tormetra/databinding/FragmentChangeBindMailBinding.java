/*
 * Binds the fragment_change_bind_mail layout, under a ScrollView root, to typed fields. inflate
 * builds the tree and passes it to bind. bind finds four children in order and wraps the mail and
 * verify includes in their own binding classes before calling the private constructor. A missing
 * child ends binding with an exception that names its ID.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentChangeBindMailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton bindBtn;

  /**
   * Included editor layout, held as a nested binding so its inner views are reached through it.
   */
  @NonNull
  public final ItemEditorBinding mail;

  /**
   * Included verify layout, likewise held as its own binding.
   */
  @NonNull
  public final ItemVerifyBinding verify;

  @NonNull
  public final TextView verifyCodeHint;

  private FragmentChangeBindMailBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton bindBtn, @NonNull ItemEditorBinding mail,
      @NonNull ItemVerifyBinding verify, @NonNull TextView verifyCodeHint) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.mail = mail;
    this.verify = verify;
    this.verifyCodeHint = verifyCodeHint;
  }

  /**
   * The root is a ScrollView because bind casts the received view to that class.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeBindMailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeBindMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_bind_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a ScrollView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentChangeBindMailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // The first null ends the search: a missing bind_btn is reported even if mail is missing too.
    missingId: {
      id = R.id.bind_btn;
      MaterialButton bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.mail;
      View mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }
      // Each nested bind runs right after its root is found, so a later missing ID is found only
      // after the earlier sections are bound.
      ItemEditorBinding binding_mail = ItemEditorBinding.bind(mail);

      id = R.id.verify;
      View verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }
      ItemVerifyBinding binding_verify = ItemVerifyBinding.bind(verify);

      id = R.id.verify_code_hint;
      TextView verifyCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeHint == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new FragmentChangeBindMailBinding((ScrollView) rootView, bindBtn, binding_mail,
          binding_verify, verifyCodeHint);
    }
    // id is the ID that was not found, e.g. "com.tormetra:id/verify" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
