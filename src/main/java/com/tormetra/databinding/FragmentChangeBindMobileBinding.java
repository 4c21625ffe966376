/*
 * Binds the fragment_change_bind_mobile layout, under a ScrollView root, to typed fields. inflate
 * builds the tree and passes it to bind. bind looks up five children in order and wraps three
 * includes, country_code, mobile and verify, in their own binding classes. A missing child stops
 * binding with an exception that names its ID.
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

public final class FragmentChangeBindMobileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton bindBtn;

  /**
   * The selector include is held as a nested binding, so its inner views are reached through it.
   */
  @NonNull
  public final ItemSelectorBinding countryCode;

  @NonNull
  public final ItemEditorBinding mobile;

  @NonNull
  public final ItemVerifyBinding verify;

  @NonNull
  public final TextView verifyCodeHint;

  private FragmentChangeBindMobileBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton bindBtn, @NonNull ItemSelectorBinding countryCode,
      @NonNull ItemEditorBinding mobile, @NonNull ItemVerifyBinding verify,
      @NonNull TextView verifyCodeHint) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.countryCode = countryCode;
    this.mobile = mobile;
    this.verify = verify;
    this.verifyCodeHint = verifyCodeHint;
  }

  /**
   * The root is typed as ScrollView, matching the cast in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: no parent and no layout params from a container.
   */
  @NonNull
  public static FragmentChangeBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a ScrollView for the construction step to succeed.
   */
  @NonNull
  public static FragmentChangeBindMobileBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // Lookups run top to bottom and stop at the first null, so the message names only that ID:
    // with country_code absent, mobile and verify are never checked.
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
      // The nested binding is built before mobile is looked up, so any exception it throws comes
      // before a later missing-view error.
      ItemSelectorBinding binding_countryCode = ItemSelectorBinding.bind(countryCode);

      id = R.id.mobile;
      View mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }
      ItemEditorBinding binding_mobile = ItemEditorBinding.bind(mobile);

      // Lookups search only under this rootView, so an ID also used in another layout's tree does
      // not affect what is found here.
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

      // Every lookup succeeded, so all five fields are non-null.
      return new FragmentChangeBindMobileBinding((ScrollView) rootView, bindBtn, binding_countryCode,
          binding_mobile, binding_verify, verifyCodeHint);
    }
    // id is the ID that failed, reported by name, e.g. "com.tormetra:id/mobile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
