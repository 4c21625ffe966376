/*
 * Inflates the home_section_rank layout and holds typed references to its tab layout, view pager
 * and nested header section under a LinearLayout root. Callers get an instance from either inflate
 * overload or from bind on a view that is already inflated, and both inflate paths end in bind.
 * bind resolves every required child and throws as soon as one is absent, so a returned binding
 * never holds a null field. The header is wrapped in its own HomeSectionHeaderBinding, so its
 * children are reached through sectionRankHeader.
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

public final class HomeSectionRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout rankTabLayout;

  @NonNull
  public final ViewPager2 rankViewpager;

  @NonNull
  public final HomeSectionHeaderBinding sectionRankHeader;

  /**
   * Private, so bind is the only place instances are made, which is what guarantees every field
   * was found.
   */
  private HomeSectionRankBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout rankTabLayout, @NonNull ViewPager2 rankViewpager,
      @NonNull HomeSectionHeaderBinding sectionRankHeader) {
    this.rootView = rootView;
    this.rankTabLayout = rankTabLayout;
    this.rankViewpager = rankViewpager;
    this.sectionRankHeader = sectionRankHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. If attachToParent is true and parent is null, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.home_section_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionRankBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view, checked in the order tab layout, view pager, header.
    missingId: {
      id = R.id.rank_tab_layout;
      TabLayout rankTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankTabLayout == null) {
        break missingId;
      }

      id = R.id.rank_viewpager;
      ViewPager2 rankViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rankViewpager == null) {
        break missingId;
      }

      id = R.id.section_rank_header;
      View sectionRankHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionRankHeader == null) {
        break missingId;
      }
      // The header view found above becomes the root that HomeSectionHeaderBinding searches for
      // that section's own children.
      HomeSectionHeaderBinding binding_sectionRankHeader = HomeSectionHeaderBinding.bind(sectionRankHeader);

      return new HomeSectionRankBinding((LinearLayout) rootView, rankTabLayout, rankViewpager,
          binding_sectionRankHeader);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
