/*
 * Binds the views of the fragment_home_list layout to typed fields, so callers reach them without
 * doing their own lookups. A caller gets an instance from an inflate method, which inflates the
 * layout and passes the root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up eight views by ID in a fixed order and builds the instance only when all of them
 * are found; otherwise it throws. The fields are final and set once in the private constructor, so
 * a binding that is returned always holds every view.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class FragmentHomeListBinding implements ViewBinding {
  /**
   * Kept as the layout's root type so that getRoot returns a CoordinatorLayout rather than a plain
   * View; bind gets it by casting the view it was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final TabLayout filterTabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout typeTabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so bind is the only place that creates an instance, and it does so only after every
   * lookup has succeeded.
   */
  private FragmentHomeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout container, @NonNull View dividerLine1,
      @NonNull View dividerLine2, @NonNull TabLayout filterTabLayout,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout typeTabLayout,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.filterTabLayout = filterTabLayout;
    this.recyclerView = recyclerView;
    this.typeTabLayout = typeTabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params, while false stops the inflater from
    // attaching it; attaching happens below only when asked. If attachToParent is true and parent
    // is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID of the view that
    // was not found. findChildViewById is generic, so each result is cast to its declared type,
    // and a view of another class throws ClassCastException.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dividerLine1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.dividerLine2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.filterTabLayout;
      TabLayout filterTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTabLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.typeTabLayout;
      TabLayout typeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException even when all eight views were found.
      return new FragmentHomeListBinding((CoordinatorLayout) rootView, appbar, container,
          dividerLine1, dividerLine2, filterTabLayout, recyclerView, typeTabLayout, viewpager);
    }
    // This gives the full resource name, e.g. com.tormetra:id/appbar, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
