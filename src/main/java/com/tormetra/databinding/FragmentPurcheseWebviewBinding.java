/*
 * Binds the views of the fragment_purchese_webview layout to typed, non-null fields. The inflate
 * overloads inflate that layout and pass its root to bind. bind looks up five views by id in a
 * fixed order and throws a NullPointerException naming the first one missing; otherwise it builds
 * the instance through the private constructor.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentPurcheseWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoadingBg;

  /**
   * Typed only as View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View ivLoadingMask;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar pbWebLoading;

  @NonNull
  public final WebView webView;

  private FragmentPurcheseWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoadingBg, @NonNull View ivLoadingMask, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar pbWebLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivLoadingBg = ivLoadingBg;
    this.ivLoadingMask = ivLoadingMask;
    this.llLoading = llLoading;
    this.pbWebLoading = pbWebLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurcheseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater give the root the parent's layout
   * parameters without adding it. addView does the attaching, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentPurcheseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchese_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurcheseWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Lookup order decides the reported id: if llLoading and webView are both absent, the block is
    // left at llLoading and the message names it.
    missingId: {
      id = R.id.ivLoadingBg;
      ImageView ivLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingBg == null) {
        break missingId;
      }

      id = R.id.ivLoadingMask;
      View ivLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingMask == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.pbWebLoading;
      ProgressBar pbWebLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbWebLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPurcheseWebviewBinding((ConstraintLayout) rootView, ivLoadingBg,
          ivLoadingMask, llLoading, pbWebLoading, webView);
    }
    // The message carries the full resource name in package:type/entry form, such as one ending in
    // id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
