/*
 * Binds the views of the search-result layout to typed fields. inflate builds the tree from
 * R.layout.fragment_search_result and passes its root to bind. bind looks up two plain divider
 * views, two TabLayouts and a ViewPager2 by id and hands them to the private constructor. Because
 * bind is the only caller of that constructor, every field of an instance holds a found view. A
 * missing child ends in a NullPointerException naming its resource, and a root that is not a
 * LinearLayout fails the cast in bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final TabLayout filterTabLayout;

  @NonNull
  public final TabLayout typeTabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentSearchResultBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine1,
      @NonNull View dividerLine2, @NonNull TabLayout filterTabLayout,
      @NonNull TabLayout typeTabLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.filterTabLayout = filterTabLayout;
    this.typeTabLayout = typeTabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is neither attached nor given
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than parent; parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    // Attaching happens only after inflation, so bind still receives the layout root and not the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.divider_line_1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.divider_line_2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.filter_tab_layout;
      TabLayout filterTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTabLayout == null) {
        break missingId;
      }

      id = R.id.type_tab_layout;
      TabLayout typeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentSearchResultBinding((LinearLayout) rootView, dividerLine1, dividerLine2,
          filterTabLayout, typeTabLayout, viewpager);
    }
    // getResourceName turns the last id tried into its resource name; for example, if both
    // dividers are found but filter_tab_layout is not, id still holds R.id.filter_tab_layout and
    // the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
