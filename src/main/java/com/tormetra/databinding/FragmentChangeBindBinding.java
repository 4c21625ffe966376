/*
 * Binds the fragment_change_bind layout, with a ConstraintLayout root, to typed fields. inflate
 * creates the tree and calls bind. bind looks up six child IDs in order and wraps the toolbar
 * include in a ToolbarBinding. If any lookup returns null, bind throws instead of returning an
 * object.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class FragmentChangeBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group with no content of its own; its visibility is applied to the views it
   * references.
   */
  @NonNull
  public final Group bindGroupLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The toolbar comes from an included layout, so it is held as a ToolbarBinding rather than as a
   * Toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentChangeBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bindGroupLayout, @NonNull FrameLayout container,
      @NonNull MaterialDivider divider, @NonNull TabLayout tabLayout,
      @NonNull ToolbarBinding toolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.bindGroupLayout = bindGroupLayout;
    this.container = container;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach.
   */
  @NonNull
  public static FragmentChangeBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; the root is added separately, so
    // parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_change_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentChangeBindBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // The order fixes which ID is reported when several are missing: if both container and divider
    // are absent, only container is named.
    missingId: {
      id = R.id.bind_group_layout;
      Group bindGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindGroupLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before viewpager is checked, so a missing viewpager is detected only after this
      // nested bind has run.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All six lookups found their views before this point.
      return new FragmentChangeBindBinding((ConstraintLayout) rootView, bindGroupLayout, container,
          divider, tabLayout, binding_toolbar, viewpager);
    }
    // id holds the failed ID, reported by resource name, e.g. "com.tormetra:id/container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
