/*
 * Binds the fragment_category_content layout to typed fields under a CoordinatorLayout root.
 * Either inflate overload builds the tree and hands it to bind. bind checks eleven child IDs in a
 * fixed order, wraps the cpi_banner include in its own binding, and then calls the private
 * constructor. A missing child stops binding with an exception that names the first ID not found.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

/**
 * Every field is final and filled by bind alone, so a binding always matches exactly one inflated
 * tree.
 */
public final class FragmentCategoryContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backBtn;

  /**
   * Held as a nested binding rather than a View, so the banner's own children are reached through
   * it.
   */
  @NonNull
  public final ItemAdCpiBannerBinding cpiBanner;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final TabLayout filterTabLayout;

  @NonNull
  public final ImageView headerCover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TabLayout typeTabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentCategoryContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView backBtn,
      @NonNull ItemAdCpiBannerBinding cpiBanner, @NonNull View dividerLine1,
      @NonNull View dividerLine2, @NonNull TabLayout filterTabLayout,
      @NonNull ImageView headerCover, @NonNull TextView title, @NonNull TextView toolbarTitle,
      @NonNull TabLayout typeTabLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backBtn = backBtn;
    this.cpiBanner = cpiBanner;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.filterTabLayout = filterTabLayout;
    this.headerCover = headerCover;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
    this.typeTabLayout = typeTabLayout;
    this.viewpager = viewpager;
  }

  /**
   * The root is typed as CoordinatorLayout because bind casts the received view to that class.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params, the same as calling the three-argument
   * form with null and false.
   */
  @NonNull
  public static FragmentCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the actual attach happens below, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout; any other type passes the lookups but fails at the cast
   * with ClassCastException.
   */
  @NonNull
  public static FragmentCategoryContentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // Lookups stop at the first null: with appbar and back_btn present but cpi_banner absent, id
    // is left at R.id.cpi_banner and the later IDs are never checked.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cpi_banner;
      View cpiBanner = ViewBindings.findChildViewById(rootView, id);
      if (cpiBanner == null) {
        break missingId;
      }
      // This nested bind runs before the divider lookups, so any exception it throws surfaces
      // ahead of a missing-view error further down.
      ItemAdCpiBannerBinding binding_cpiBanner = ItemAdCpiBannerBinding.bind(cpiBanner);

      id = R.id.divider_line_1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.divider_line_2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.filter_tab_layout;
      TabLayout filterTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTabLayout == null) {
        break missingId;
      }

      id = R.id.header_cover;
      ImageView headerCover = ViewBindings.findChildViewById(rootView, id);
      if (headerCover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.type_tab_layout;
      TabLayout typeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed, so every argument here is non-null.
      return new FragmentCategoryContentBinding((CoordinatorLayout) rootView, appbar, backBtn,
          binding_cpiBanner, dividerLine1, dividerLine2, filterTabLayout, headerCover, title,
          toolbarTitle, typeTabLayout, viewpager);
    }
    // id is the ID whose lookup failed, turned into a readable name such as
    // "com.tormetra:id/appbar".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks the layout and this binding as out of step; no partial binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
