/*
 * Binds the terms layout: a nested ToolbarBinding over the appbar child, a ViewPager2, a TabLayout
 * and a plain spacer view. inflate builds R.layout.fragment_terms and hands its root to bind. bind
 * finds the four children by id, wrapping appbar at once, and passes them, with the root cast to
 * LinearLayout, to the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The appbar child is kept only as its nested ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final ViewPager2 termsPager;

  @NonNull
  public final TabLayout termsTabLayout;

  @NonNull
  public final View viewSpace;

  private FragmentTermsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appbar,
      @NonNull ViewPager2 termsPager, @NonNull TabLayout termsTabLayout, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.termsPager = termsPager;
    this.termsTabLayout = termsTabLayout;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent; parent, if any, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Wrapped before terms_pager is looked up, so this nested bind has already run even when a
      // later id turns out missing.
      ToolbarBinding binding_appbar = ToolbarBinding.bind(appbar);

      id = R.id.terms_pager;
      ViewPager2 termsPager = ViewBindings.findChildViewById(rootView, id);
      if (termsPager == null) {
        break missingId;
      }

      id = R.id.terms_tab_layout;
      TabLayout termsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsTabLayout == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new FragmentTermsBinding((LinearLayout) rootView, binding_appbar, termsPager,
          termsTabLayout, viewSpace);
    }
    // Example: if appbar and terms_pager are found but terms_tab_layout is not, id holds
    // R.id.terms_tab_layout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
