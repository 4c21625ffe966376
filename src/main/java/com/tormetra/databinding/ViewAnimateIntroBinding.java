/*
 * Binds a MotionLayout-rooted intro screen to its tab strip, tab background, view pager, scroll
 * host, guideline and an embedded menu, with the menu exposed as its own nested binding rather
 * than as a raw view. bind resolves the children in declaration order. The menu view goes straight
 * to ViewAnimateIntroMenuBinding.bind, so the whole nested menu must be valid before the remaining
 * children here are looked up. Any missing view ends in a NullPointerException naming it.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;
import com.tormetra.view.NestedScrollableHost;

public final class ViewAnimateIntroBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView bgTabLayout;

  @NonNull
  public final ViewAnimateIntroMenuBinding introMenu;

  @NonNull
  public final ViewPager2 introViewpager;

  @NonNull
  public final NestedScrollableHost nestedHost;

  @NonNull
  public final Guideline scrollGuideline;

  @NonNull
  public final TabLayout tabLayout;

  private ViewAnimateIntroBinding(@NonNull MotionLayout rootView, @NonNull ImageView bgTabLayout,
      @NonNull ViewAnimateIntroMenuBinding introMenu, @NonNull ViewPager2 introViewpager,
      @NonNull NestedScrollableHost nestedHost, @NonNull Guideline scrollGuideline,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bgTabLayout = bgTabLayout;
    this.introMenu = introMenu;
    this.introViewpager = introViewpager;
    this.nestedHost = nestedHost;
    this.scrollGuideline = scrollGuideline;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimateIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnimateIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the parent only supplies layout params; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_animate_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnimateIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bgTabLayout;
      ImageView bgTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgTabLayout == null) {
        break missingId;
      }

      id = R.id.introMenu;
      // The included menu is fetched as a plain View because its type is only checked by the
      // nested bind's cast to ConstraintLayout.
      View introMenu = ViewBindings.findChildViewById(rootView, id);
      if (introMenu == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there with the menu child's id, not this
      // method's id, and intro_viewpager and the later ids are never checked.
      ViewAnimateIntroMenuBinding binding_introMenu = ViewAnimateIntroMenuBinding.bind(introMenu);

      id = R.id.intro_viewpager;
      ViewPager2 introViewpager = ViewBindings.findChildViewById(rootView, id);
      if (introViewpager == null) {
        break missingId;
      }

      id = R.id.nestedHost;
      NestedScrollableHost nestedHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedHost == null) {
        break missingId;
      }

      id = R.id.scrollGuideline;
      Guideline scrollGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scrollGuideline == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The MotionLayout cast comes last, so a wrong root type shows up only after every child and
      // the nested menu were bound.
      return new ViewAnimateIntroBinding((MotionLayout) rootView, bgTabLayout, binding_introMenu,
          introViewpager, nestedHost, scrollGuideline, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
