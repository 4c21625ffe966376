/*
 * Gives callers typed handles to the change-password layout: three editor sub-bindings, a send
 * button and a toolbar binding, with no lookups by id. Both inflate overloads end in bind. bind
 * resolves every child once, in a fixed order, and either returns a fully filled instance or
 * throws, naming the first id it could not find.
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

public final class FragmentChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemEditorBinding newPwd;

  @NonNull
  public final ItemEditorBinding pwd;

  @NonNull
  public final ItemEditorBinding pwdConfirm;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentChangePwdBinding(@NonNull LinearLayout rootView, @NonNull ItemEditorBinding newPwd,
      @NonNull ItemEditorBinding pwd, @NonNull ItemEditorBinding pwdConfirm,
      @NonNull MaterialButton sendBtn, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.newPwd = newPwd;
    this.pwd = pwd;
    this.pwdConfirm = pwdConfirm;
    this.sendBtn = sendBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // params. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a null result breaks out with id naming that view. For
    // example, if new_pwd is found and pwd is not, id holds R.id.pwd and no later view is
    // searched.
    missingId: {
      id = R.id.new_pwd;
      View newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }
      // Each editor child is wrapped in its own binding as soon as it is found.
      ItemEditorBinding binding_newPwd = ItemEditorBinding.bind(newPwd);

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

      id = R.id.send_btn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentChangePwdBinding((LinearLayout) rootView, binding_newPwd, binding_pwd,
          binding_pwdConfirm, sendBtn, binding_toolbar);
    }
    // Turns the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
