/*
 * Wraps the fragment_bind layout: a constraint Group, a FrameLayout container, a divider, a
 * TabLayout, a login button, an included toolbar and a ViewPager2. The toolbar is exposed as a
 * nested ToolbarBinding, and every other child as its widget type. Both inflate methods delegate
 * to bind, which checks all seven ids in a fixed order. bind builds the object only when none is
 * missing, and otherwise throws with the name of the first absent id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class FragmentBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a constraint Group, so it is found like any other child. Changing its visibility
   * affects the views it references in the layout, not a subtree of its own.
   */
  @NonNull
  public final Group bindGroupLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialButton toLoginBtn;

  /**
   * A nested binding made from the view found under R.id.toolbar. Callers reach the toolbar's own
   * children through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bindGroupLayout, @NonNull FrameLayout container,
      @NonNull MaterialDivider divider, @NonNull TabLayout tabLayout,
      @NonNull MaterialButton toLoginBtn, @NonNull ToolbarBinding toolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.bindGroupLayout = bindGroupLayout;
    this.container = container;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.toLoginBtn = toLoginBtn;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets fitting layout params. addView
    // then attaches the root when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bind_group_layout, container, divider, tab_layout, to_login_btn,
    // toolbar, viewpager. id always holds the id checked last, so a break leaves the first absent
    // one for the message below.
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

      id = R.id.to_login_btn;
      MaterialButton toLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (toLoginBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only after the toolbar check passes. If viewpager is then found missing, this
      // nested binding is built and thrown away without being used.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other root type throws ClassCastException
      // here, once all children have been found.
      return new FragmentBindBinding((ConstraintLayout) rootView, bindGroupLayout, container,
          divider, tabLayout, toLoginBtn, binding_toolbar, viewpager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
