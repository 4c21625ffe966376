/*
 * Binds the fragment_like layout, whose root is a FrameLayout holding a view pager, a spacer view
 * and two included layouts wrapped in their own bindings. The inflate methods inflate the layout
 * and call bind. bind finds each view by ID in order and throws, naming the first one missing.
 * Nested bindings are built during the lookups, as soon as their root view is found.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormetra.R;

public final class FragmentLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of an included layout, so that layout's own views are reached through this object.
   */
  @NonNull
  public final TabLayoutCollectBinding likeTabLayout;

  @NonNull
  public final ViewPager2 likeViewPager;

  @NonNull
  public final ViewUpdateVipBinding upgradeVip;

  @NonNull
  public final View viewSpace;

  private FragmentLikeBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayoutCollectBinding likeTabLayout, @NonNull ViewPager2 likeViewPager,
      @NonNull ViewUpdateVipBinding upgradeVip, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.likeTabLayout = likeTabLayout;
    this.likeViewPager = likeViewPager;
    this.upgradeVip = upgradeVip;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given; attaching is done only by the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.like_tab_layout;
      View likeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeTabLayout == null) {
        break missingId;
      }
      // Bound right after its lookup, so this nested bind runs before the later IDs are checked.
      // An error here therefore surfaces before a missing like_view_pager would.
      TabLayoutCollectBinding binding_likeTabLayout = TabLayoutCollectBinding.bind(likeTabLayout);

      id = R.id.like_view_pager;
      ViewPager2 likeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (likeViewPager == null) {
        break missingId;
      }

      id = R.id.upgrade_vip;
      View upgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVip == null) {
        break missingId;
      }
      ViewUpdateVipBinding binding_upgradeVip = ViewUpdateVipBinding.bind(upgradeVip);

      // view_space is kept as a plain View; only its presence is checked.
      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentLikeBinding((FrameLayout) rootView, binding_likeTabLayout, likeViewPager,
          binding_upgradeVip, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
