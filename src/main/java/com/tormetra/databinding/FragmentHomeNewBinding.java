/*
 * Binds four views of the fragment_home_new layout to typed fields. The inflate overloads inflate
 * that layout and hand its root to bind. bind finds the views by ID in order and either returns a
 * binding that holds all of them or throws, naming the first one it could not find.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class FragmentHomeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton searchBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentHomeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton searchBtn, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.searchBtn = searchBtn;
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
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The addView below then attaches it only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so a break carries the missing view's ID out of the block to
    // the error message.
    missingId: {
      id = R.id.searchBtn;
      ImageButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast requires the layout root to
      // be a ConstraintLayout.
      return new FragmentHomeNewBinding((ConstraintLayout) rootView, searchBtn, tabLayout, toolbar,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
