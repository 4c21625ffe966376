/*
 * Binds the collection screen layout: a ViewPager2, a tab strip and a nested CPI banner binding.
 * bind looks up the three views in the order pager, banner, tabs and stops at the first one
 * missing. The inflate overloads only create the view tree and pass it to bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class FragmentCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 collectViewPager;

  @NonNull
  public final ItemAdCpiBannerBinding cpiBanner;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 collectViewPager, @NonNull ItemAdCpiBannerBinding cpiBanner,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.collectViewPager = collectViewPager;
    this.cpiBanner = cpiBanner;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true the view is added to
    // parent here, which then must not be null.
    View root = inflater.inflate(R.layout.fragment_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If cpi_banner is missing, id still holds R.id.cpi_banner when the block exits, and
    // tab_layout is never looked up.
    missingId: {
      id = R.id.collect_view_pager;
      ViewPager2 collectViewPager = ViewBindings.findChildViewById(rootView, id);
      if (collectViewPager == null) {
        break missingId;
      }

      id = R.id.cpi_banner;
      View cpiBanner = ViewBindings.findChildViewById(rootView, id);
      if (cpiBanner == null) {
        break missingId;
      }
      // The banner is a nested layout, so its own bind resolves the views inside it.
      ItemAdCpiBannerBinding binding_cpiBanner = ItemAdCpiBannerBinding.bind(cpiBanner);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentCollectBinding((ConstraintLayout) rootView, collectViewPager,
          binding_cpiBanner, tabLayout);
    }
    // Reached only by a break, so id is always the first view that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
