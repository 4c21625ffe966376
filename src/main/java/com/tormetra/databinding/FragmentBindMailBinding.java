/*
 * Wraps the fragment_bind_mail layout, whose root is a ScrollView rather than a ConstraintLayout.
 * It holds a bind button, a hint TextView, and four included rows exposed as nested bindings:
 * three editor rows and one verify row. Both inflate methods finish in bind. bind finds each child
 * by id, wraps the included ones with their own bind methods, and throws with the resource name of
 * the first child it cannot find.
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

public final class FragmentBindMailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton bindBtn;

  /**
   * The mail, pwd and pwdConfirm fields share the ItemEditorBinding type, but each wraps a
   * different included view. The ids mail, pwd and pwd_confirm keep them apart.
   */
  @NonNull
  public final ItemEditorBinding mail;

  @NonNull
  public final ItemEditorBinding pwd;

  @NonNull
  public final ItemEditorBinding pwdConfirm;

  /**
   * A nested ItemVerifyBinding wrapping the view found under R.id.verify.
   */
  @NonNull
  public final ItemVerifyBinding verify;

  @NonNull
  public final TextView verifyCodeHint;

  private FragmentBindMailBinding(@NonNull ScrollView rootView, @NonNull MaterialButton bindBtn,
      @NonNull ItemEditorBinding mail, @NonNull ItemEditorBinding pwd,
      @NonNull ItemEditorBinding pwdConfirm, @NonNull ItemVerifyBinding verify,
      @NonNull TextView verifyCodeHint) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.mail = mail;
    this.pwd = pwd;
    this.pwdConfirm = pwdConfirm;
    this.verify = verify;
    this.verifyCodeHint = verifyCodeHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is attached only through addView, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindMailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order bind_btn, mail, pwd, pwd_confirm, verify, verify_code_hint. Each
    // included row is wrapped right after its own null check, so a nested bind method is never
    // handed null.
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
      // If a later id is missing, this and any other nested bindings already built are discarded
      // when the block is left.
      ItemEditorBinding binding_mail = ItemEditorBinding.bind(mail);

      id = R.id.pwd;
      View pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }
      ItemEditorBinding binding_pwd = ItemEditorBinding.bind(pwd);

      id = R.id.pwd_confirm;
      View pwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pwdConfirm == null) {
        break missingId;
      }
      ItemEditorBinding binding_pwdConfirm = ItemEditorBinding.bind(pwdConfirm);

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

      // The root must be a ScrollView. A different root type throws ClassCastException here, after
      // all six children were found.
      return new FragmentBindMailBinding((ScrollView) rootView, bindBtn, binding_mail, binding_pwd,
          binding_pwdConfirm, binding_verify, verifyCodeHint);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
