/*
 * Binds the fragment_search layout, whose root is a LinearLayout, to a content FrameLayout and a
 * nested ToolbarSearchBinding. The inflate overloads route to bind, which requires both ids and
 * throws a NullPointerException naming the first one missing.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  /**
   * Holds the binding built from the searchToolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarSearchBinding searchToolbar;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentView, @NonNull ToolbarSearchBinding searchToolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      View searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }
      // Called only once the view is found; any exception thrown by ToolbarSearchBinding.bind
      // passes straight out of this method.
      ToolbarSearchBinding binding_searchToolbar = ToolbarSearchBinding.bind(searchToolbar);

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new FragmentSearchBinding((LinearLayout) rootView, contentView,
          binding_searchToolbar);
    }
    // If contentView is absent, the message ends with id/contentView, in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
