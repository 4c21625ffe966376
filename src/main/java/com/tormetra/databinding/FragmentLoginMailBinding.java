/*
 * Binds the fragment_login_mail layout, whose root is a LinearLayout holding two included editor
 * layouts and two MaterialButtons. bind resolves the children by id in sequence, wraps each editor
 * view in its own binding, and throws a NullPointerException naming the first child it cannot
 * find. The inflate overloads only inflate the layout and then defer to bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentLoginMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Together with pwd, one of two instances of the same included editor layout, told apart only by
   * their ids in this layout.
   */
  @NonNull
  public final ItemEditorBinding email;

  @NonNull
  public final MaterialButton forgetPwdBtn;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final ItemEditorBinding pwd;

  private FragmentLoginMailBinding(@NonNull LinearLayout rootView, @NonNull ItemEditorBinding email,
      @NonNull MaterialButton forgetPwdBtn, @NonNull MaterialButton loginBtn,
      @NonNull ItemEditorBinding pwd) {
    this.rootView = rootView;
    this.email = email;
    this.forgetPwdBtn = forgetPwdBtn;
    this.loginBtn = loginBtn;
    this.pwd = pwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the unattached layout root; addView on a null parent fails when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_login_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order is email, forget_pwd_btn, login_btn, pwd; with both email and pwd missing, only email
    // is reported.
    missingId: {
      id = R.id.email;
      View email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      // The same binder is used for email and pwd; each call gets its own view, so the two results
      // refer to separate editors.
      ItemEditorBinding binding_email = ItemEditorBinding.bind(email);

      id = R.id.forget_pwd_btn;
      MaterialButton forgetPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.pwd;
      View pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }
      ItemEditorBinding binding_pwd = ItemEditorBinding.bind(pwd);

      // The root cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new FragmentLoginMailBinding((LinearLayout) rootView, binding_email, forgetPwdBtn,
          loginBtn, binding_pwd);
    }
    // id is left on the failing lookup, so a missing login button yields a message ending
    // "<package>:id/login_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
