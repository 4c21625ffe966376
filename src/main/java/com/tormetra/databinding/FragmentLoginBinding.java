/*
 * Binds the fragment_login layout: a ConstraintLayout holding a divider, a TabLayout, a ViewPager2
 * and an included toolbar layout. Inflating goes through bind, which finds each child by id, wraps
 * the toolbar view in its own binding and builds the immutable holder. If a child is absent, bind
 * throws a NullPointerException with that child's resource name.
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

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding rather than a Toolbar widget; the view with id toolbar is the root of an
   * included layout and is passed to ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull TabLayout tabLayout,
      @NonNull ToolbarBinding toolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order is divider, tab_layout, toolbar, viewpager; the first null among them decides
    // the reported id.
    missingId: {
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
      // Runs before viewpager is checked, so a failure inside the toolbar binding takes precedence
      // over a missing viewpager.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout root has a
      // different type.
      return new FragmentLoginBinding((ConstraintLayout) rootView, divider, tabLayout,
          binding_toolbar, viewpager);
    }
    // Only reachable via break, with id naming the child that was null, e.g.
    // "<package>:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
