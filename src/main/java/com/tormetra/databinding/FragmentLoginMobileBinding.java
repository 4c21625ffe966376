/*
 * Binds the fragment_login_mobile layout, a ScrollView root holding an included country-code
 * selector, two included editors for the mobile number and password, and two MaterialButtons. Both
 * inflate overloads produce the layout root and pass it to bind. bind finds each child by id in a
 * fixed sequence and wraps the included ones in their own bindings. It either returns a complete
 * immutable holder or throws a NullPointerException naming the first absent child.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentLoginMobileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding of a selector layout, distinct from the editor bindings used for mobile and
   * pwd.
   */
  @NonNull
  public final ItemSelectorBinding countryCode;

  @NonNull
  public final MaterialButton forgetPwdBtn;

  @NonNull
  public final MaterialButton loginBtn;

  /**
   * mobile and pwd share the editor binding type; they differ only by the id they were found
   * under.
   */
  @NonNull
  public final ItemEditorBinding mobile;

  @NonNull
  public final ItemEditorBinding pwd;

  private FragmentLoginMobileBinding(@NonNull ScrollView rootView,
      @NonNull ItemSelectorBinding countryCode, @NonNull MaterialButton forgetPwdBtn,
      @NonNull MaterialButton loginBtn, @NonNull ItemEditorBinding mobile,
      @NonNull ItemEditorBinding pwd) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.forgetPwdBtn = forgetPwdBtn;
    this.loginBtn = loginBtn;
    this.mobile = mobile;
    this.pwd = pwd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is not asked to attach, so it returns the layout root for bind; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMobileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Sequence is country_code, forget_pwd_btn, login_btn, mobile, pwd; only the first missing one
    // is named in the exception.
    missingId: {
      id = R.id.country_code;
      View countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }
      // Built before the buttons are looked up, so an error from the selector binding appears
      // ahead of any later missing id.
      ItemSelectorBinding binding_countryCode = ItemSelectorBinding.bind(countryCode);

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

      // The cast requires the layout root to be a ScrollView, or ClassCastException is thrown
      // here.
      return new FragmentLoginMobileBinding((ScrollView) rootView, binding_countryCode,
          forgetPwdBtn, loginBtn, binding_mobile, binding_pwd);
    }
    // With pwd absent, for example, id is R.id.pwd here and the message ends "<package>:id/pwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
