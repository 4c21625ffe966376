/*
 * Wraps the fragment_bind_mobile layout, whose root is a ScrollView. It exposes a bind button, a
 * hint TextView, and five included rows as nested bindings: a selector row, three editor rows and
 * a verify row. Each inflate path ends in bind. bind looks up the seven children in a fixed order
 * and wraps each included row right after it is found. It throws with the resource name of the
 * first absent id, so an instance exists only when every child is present.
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

public final class FragmentBindMobileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton bindBtn;

  /**
   * This row is a nested ItemSelectorBinding, not an editor binding. It is found under
   * R.id.country_code and wrapped by ItemSelectorBinding.bind.
   */
  @NonNull
  public final ItemSelectorBinding countryCode;

  /**
   * mobile, pwd and pwdConfirm all use ItemEditorBinding. They are told apart only by the ids they
   * were found under: mobile, pwd and pwd_confirm.
   */
  @NonNull
  public final ItemEditorBinding mobile;

  @NonNull
  public final ItemEditorBinding pwd;

  @NonNull
  public final ItemEditorBinding pwdConfirm;

  @NonNull
  public final ItemVerifyBinding verify;

  @NonNull
  public final TextView verifyCodeHint;

  private FragmentBindMobileBinding(@NonNull ScrollView rootView, @NonNull MaterialButton bindBtn,
      @NonNull ItemSelectorBinding countryCode, @NonNull ItemEditorBinding mobile,
      @NonNull ItemEditorBinding pwd, @NonNull ItemEditorBinding pwdConfirm,
      @NonNull ItemVerifyBinding verify, @NonNull TextView verifyCodeHint) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.countryCode = countryCode;
    this.mobile = mobile;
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
  public static FragmentBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but the inflater never
    // attaches it. attachToParent true makes addView attach it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindMobileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is bind_btn, country_code, mobile, pwd, pwd_confirm, verify,
    // verify_code_hint. For example, with mobile and verify both absent, the error names mobile,
    // because the search stops at the first null.
    missingId: {
      id = R.id.bind_btn;
      MaterialButton bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.country_code;
      View countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }
      // This runs only after the null check above, so ItemSelectorBinding.bind always gets a found
      // view from here.
      ItemSelectorBinding binding_countryCode = ItemSelectorBinding.bind(countryCode);

      id = R.id.mobile;
      View mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }
      ItemEditorBinding binding_mobile = ItemEditorBinding.bind(mobile);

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

      // The cast requires a ScrollView root. Any other type throws ClassCastException here, not
      // the missing-view exception.
      return new FragmentBindMobileBinding((ScrollView) rootView, bindBtn, binding_countryCode,
          binding_mobile, binding_pwd, binding_pwdConfirm, binding_verify, verifyCodeHint);
    }
    // getResourceName expands the numeric id to its package:type/entry name, which the
    // NullPointerException message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
