/*
 * Inflates or wraps the fragment_appeal_webview layout and gives typed access to its WebView and
 * to a nested binding for an included loading view. Both inflate methods end in bind, so every
 * path resolves the same two children in the same order. bind fails at once with the resource name
 * of the first child it cannot find, so a built instance never holds a missing view.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentAppealWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a sub-binding, not as a raw View: bind finds the view under R.id.home_data_loading and
   * passes it to DataLoadingViewBinding.bind before building this object.
   */
  @NonNull
  public final DataLoadingViewBinding homeDataLoading;

  @NonNull
  public final WebView webView;

  private FragmentAppealWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataLoadingViewBinding homeDataLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.homeDataLoading = homeDataLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppealWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppealWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it can still shape the root's
    // layout params. Attaching is done separately by addView, and only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_appeal_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppealWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so a break out of this block leaves the id of the view
    // that was missing. The message below uses that id.
    missingId: {
      id = R.id.home_data_loading;
      View homeDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeDataLoading == null) {
        break missingId;
      }
      DataLoadingViewBinding binding_homeDataLoading = DataLoadingViewBinding.bind(homeDataLoading);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentAppealWebviewBinding((ConstraintLayout) rootView,
          binding_homeDataLoading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
