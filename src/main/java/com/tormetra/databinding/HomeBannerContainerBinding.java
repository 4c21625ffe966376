/*
 * Binds the home banner block: a ViewPager with a CirclePageIndicator, a NestedScrollableHost, a
 * shortcut text and a spacer view, all inside a ConstraintLayout root. inflate creates the tree,
 * and bind resolves the children in order, throwing a NullPointerException that names the first
 * absent id. The root itself is exposed twice, once through getRoot() and once as bannerLayout.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tormetra.R;
import com.tormetra.view.NestedScrollableHost;
import com.viewpagerindicator.CirclePageIndicator;

public final class HomeBannerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind sets both from the one root view.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView continuedShortcut;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final NestedScrollableHost nestScroll;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Typed as a plain View, so any widget with the id view_space satisfies the lookup.
   */
  @NonNull
  public final View viewSpace;

  private HomeBannerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerLayout, @NonNull TextView continuedShortcut,
      @NonNull CirclePageIndicator indicator, @NonNull NestedScrollableHost nestScroll,
      @NonNull ViewPager viewPager, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.continuedShortcut = continuedShortcut;
    this.indicator = indicator;
    this.nestScroll = nestScroll;
    this.viewPager = viewPager;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params without the view being attached; the flag below does the
    // attaching and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root serves as bannerLayout, so it is taken by cast rather than by id lookup; a root
      // that is not a ConstraintLayout throws ClassCastException here before any child is checked.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      // Lookups run continued_shortcut, indicator, nest_scroll, viewPager, view_space; the first
      // null breaks out with id still set to it, so with indicator and viewPager both absent the
      // message names indicator.
      id = R.id.continued_shortcut;
      TextView continuedShortcut = ViewBindings.findChildViewById(rootView, id);
      if (continuedShortcut == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      NestedScrollableHost nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new HomeBannerContainerBinding((ConstraintLayout) rootView, bannerLayout,
          continuedShortcut, indicator, nestScroll, viewPager, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
