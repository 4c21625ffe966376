/*
 * Holds typed references to the views of the fragment_list_double_tab layout: a ConstraintLayout
 * root with a toolbar, a back button, a title, two tab layouts, two divider views, a ViewPager2
 * and a nested banner binding. Callers either inflate the layout through an inflate overload or
 * pass an already inflated root to bind. Both routes end in bind, which looks up every child by id
 * and throws a NullPointerException naming the first one it cannot find. Once built, the object
 * never reassigns its fields, and getRoot hands back the layout root for the fragment to display.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class FragmentListDoubleTabBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed ConstraintLayout because bind casts
   * the root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * This is a binding for an included layout rather than a plain View, so the banner's own child
   * views are reached through this object.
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
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TabLayout typeTabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentListDoubleTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ItemAdCpiBannerBinding cpiBanner,
      @NonNull View dividerLine1, @NonNull View dividerLine2,
      @NonNull TabLayout filterTabLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TabLayout typeTabLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cpiBanner = cpiBanner;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.filterTabLayout = filterTabLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.typeTabLayout = typeTabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDoubleTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root layout attributes have no parent to resolve against,
    // and the view is not attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDoubleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root and not the
    // parent, while parent still supplies its layout params; attaching happens below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_double_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDoubleTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the child that came back
    // null. The lookups run in this fixed order, so if both toolbar and viewpager are missing,
    // only toolbar is reported.
    missingId: {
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
      // The nested binding is built as soon as its view is found, so any exception from it
      // surfaces before the later ids are checked.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child has been found.
      return new FragmentListDoubleTabBinding((ConstraintLayout) rootView, backBtn,
          binding_cpiBanner, dividerLine1, dividerLine2, filterTabLayout, toolbar, toolbarTitle,
          typeTabLayout, viewpager);
    }
    // Reached only through a break. getResourceName returns the full name, so a missing
    // toolbar_title gives a message ending in "<package>:id/toolbar_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
