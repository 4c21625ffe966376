/*
 * Binds the banner_container layout, whose ConstraintLayout root is also exposed as the banner
 * field, to its tab layout, ViewPager2, constraint Group, shortcut TextView, NestedScrollableHost
 * and a spacer view. bind checks the six children in declaration order and builds the holder only
 * once all exist; each inflate overload inflates detached, optionally adds the root to a parent,
 * then calls bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;
import com.tormetra.view.NestedScrollableHost;

public final class BannerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final TabLayout bannerTabLayout;

  @NonNull
  public final ViewPager2 bannerViewpager;

  @NonNull
  public final Group continuedGroup;

  @NonNull
  public final TextView continuedShortcut;

  @NonNull
  public final NestedScrollableHost nestScroll;

  @NonNull
  public final View viewSpace;

  private BannerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout banner, @NonNull TabLayout bannerTabLayout,
      @NonNull ViewPager2 bannerViewpager, @NonNull Group continuedGroup,
      @NonNull TextView continuedShortcut, @NonNull NestedScrollableHost nestScroll,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerTabLayout = bannerTabLayout;
    this.bannerViewpager = bannerViewpager;
    this.continuedGroup = continuedGroup;
    this.continuedShortcut = continuedShortcut;
    this.nestScroll = nestScroll;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives correct layout parameters without attaching; attaching
    // is the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id changes before each search, so a break names the first absent child; if only viewSpace is
    // missing, all five earlier lookups succeed and the message names R.id.viewSpace.
    missingId: {
      // The banner field is the root itself, so it needs no lookup and cannot trigger the
      // missing-id path; a root that is not a ConstraintLayout throws here instead.
      ConstraintLayout banner = (ConstraintLayout) rootView;

      id = R.id.bannerTabLayout;
      TabLayout bannerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerTabLayout == null) {
        break missingId;
      }

      id = R.id.bannerViewpager;
      ViewPager2 bannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewpager == null) {
        break missingId;
      }

      id = R.id.continuedGroup;
      Group continuedGroup = ViewBindings.findChildViewById(rootView, id);
      if (continuedGroup == null) {
        break missingId;
      }

      id = R.id.continuedShortcut;
      TextView continuedShortcut = ViewBindings.findChildViewById(rootView, id);
      if (continuedShortcut == null) {
        break missingId;
      }

      // This child's resource id is nest_scroll while the field is nestScroll; on failure the
      // exception names the resource, not the field.
      id = R.id.nest_scroll;
      NestedScrollableHost nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      // viewSpace is typed as a plain View, so any view type with this id satisfies the lookup.
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new BannerContainerBinding((ConstraintLayout) rootView, banner, bannerTabLayout,
          bannerViewpager, continuedGroup, continuedShortcut, nestScroll, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
