/*
 * Binds the webview fragment layout: a FrameLayout root holding a WebView, a retry button, a
 * message text, an error ConstraintLayout and an included loading view that gets its own nested
 * binding. The inflate overloads create the tree and pass it to bind, which resolves the five
 * children in a fixed order and stops at the first one absent. Callers work with the fields of the
 * returned object rather than searching the tree themselves.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView baseWebView;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * Wraps the included loading layout; its inner views are resolved by
   * DataLoadingViewBinding.bind, not by this class.
   */
  @NonNull
  public final DataLoadingViewBinding homeDataLoading;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ConstraintLayout webError;

  private FragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView baseWebView,
      @NonNull MaterialButton btnRetry, @NonNull DataLoadingViewBinding homeDataLoading,
      @NonNull TextView msg, @NonNull ConstraintLayout webError) {
    this.rootView = rootView;
    this.baseWebView = baseWebView;
    this.btnRetry = btnRetry;
    this.homeDataLoading = homeDataLoading;
    this.msg = msg;
    this.webError = webError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params; attaching happens below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so on break id names the missing view; with
    // baseWebView and msg both absent, the error reports base_webView, the earlier one.
    missingId: {
      id = R.id.base_webView;
      WebView baseWebView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.home_data_loading;
      View homeDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeDataLoading == null) {
        break missingId;
      }
      // Runs only after the include root is found, so the nested bind always receives a non-null
      // view.
      DataLoadingViewBinding binding_homeDataLoading = DataLoadingViewBinding.bind(homeDataLoading);

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.web_error;
      ConstraintLayout webError = ViewBindings.findChildViewById(rootView, id);
      if (webError == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((FrameLayout) rootView, baseWebView, btnRetry,
          binding_homeDataLoading, msg, webError);
    }
    // getResourceName turns the int id into its resource name, so the message shows a readable id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
