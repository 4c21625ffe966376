/*
 * Binds the fragment_change_bind_pwd layout, under a LinearLayout root, to a field for the
 * included pwd editor and one for the send button. inflate creates the tree and calls bind. bind
 * checks the two IDs in order and throws, naming the missing one, if either is absent.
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

public final class FragmentChangeBindPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included editor layout is held as its own binding, so its inner views are reached through
   * it.
   */
  @NonNull
  public final ItemEditorBinding pwd;

  @NonNull
  public final MaterialButton sendBtn;

  private FragmentChangeBindPwdBinding(@NonNull LinearLayout rootView, @NonNull ItemEditorBinding pwd,
      @NonNull MaterialButton sendBtn) {
    this.rootView = rootView;
    this.pwd = pwd;
    this.sendBtn = sendBtn;
  }

  /**
   * Returns the root that bind cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeBindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeBindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_bind_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentChangeBindPwdBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.pwd;
      View pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }
      // Bound before send_btn is checked, so an exception from this nested bind comes before any
      // report of a missing send_btn.
      ItemEditorBinding binding_pwd = ItemEditorBinding.bind(pwd);

      id = R.id.send_btn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // Both lookups found views, so neither field is null.
      return new FragmentChangeBindPwdBinding((LinearLayout) rootView, binding_pwd, sendBtn);
    }
    // id names the missing view, e.g. "com.tormetra:id/send_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
