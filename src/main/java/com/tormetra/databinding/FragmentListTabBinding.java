/*
 * Binds the fragment_list_tab layout, a ConstraintLayout screen with one tab row, a ViewPager2, a
 * toolbar with a back button and a title, a spacer view and a nested banner binding. Both inflate
 * overloads inflate the layout and delegate to bind, which resolves each child by id in a fixed
 * order. The first child that cannot be found stops the process with a NullPointerException
 * carrying its resource name. The instance is immutable and getRoot exposes the inflated root.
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

public final class FragmentListTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included banner layout; its inner views are accessed through it, not
   * directly from this class.
   */
  @NonNull
  public final ItemAdCpiBannerBinding cpiBanner;

  @NonNull
  public final ImageView listBtnBack;

  @NonNull
  public final TabLayout listTabLayout;

  @NonNull
  public final ViewPager2 listTabViewPager;

  @NonNull
  public final Toolbar listToolbar;

  @NonNull
  public final TextView listToolbarTitle;

  /**
   * Only its presence is checked, since it is stored as a plain View; no particular widget type is
   * required.
   */
  @NonNull
  public final View viewSpace;

  private FragmentListTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAdCpiBannerBinding cpiBanner, @NonNull ImageView listBtnBack,
      @NonNull TabLayout listTabLayout, @NonNull ViewPager2 listTabViewPager,
      @NonNull Toolbar listToolbar, @NonNull TextView listToolbarTitle, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.cpiBanner = cpiBanner;
    this.listBtnBack = listBtnBack;
    this.listTabLayout = listTabLayout;
    this.listTabViewPager = listTabViewPager;
    this.listToolbar = listToolbar;
    this.listToolbarTitle = listToolbarTitle;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so that bind receives the layout root itself. Passing true
    // for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run from cpi_banner to view_space; with several children missing, the message names
    // the earliest in this sequence, not all of them.
    missingId: {
      id = R.id.cpi_banner;
      View cpiBanner = ViewBindings.findChildViewById(rootView, id);
      if (cpiBanner == null) {
        break missingId;
      }
      // The banner view is wrapped as soon as it is found, before list_btn_back is even looked up.
      ItemAdCpiBannerBinding binding_cpiBanner = ItemAdCpiBannerBinding.bind(cpiBanner);

      id = R.id.list_btn_back;
      ImageView listBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (listBtnBack == null) {
        break missingId;
      }

      id = R.id.list_tab_layout;
      TabLayout listTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (listTabLayout == null) {
        break missingId;
      }

      id = R.id.list_tab_view_pager;
      ViewPager2 listTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (listTabViewPager == null) {
        break missingId;
      }

      id = R.id.list_toolbar;
      Toolbar listToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listToolbar == null) {
        break missingId;
      }

      id = R.id.list_toolbar_title;
      TextView listToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (listToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Succeeds only when all seven children exist; the root must also really be a
      // ConstraintLayout, or the cast throws.
      return new FragmentListTabBinding((ConstraintLayout) rootView, binding_cpiBanner, listBtnBack,
          listTabLayout, listTabViewPager, listToolbar, listToolbarTitle, viewSpace);
    }
    // id still holds the value set just before the failing lookup, e.g. R.id.list_tab_layout if
    // the tab row was absent, and that is turned into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
