/*
 * Binds the history layout: a tab strip and an upgrade banner that come from included layouts, a
 * ViewPager2, and a plain spacer view. bind finds each child under the root, wraps the two
 * included roots in their own binding classes, and throws NullPointerException naming the first id
 * it cannot find. The inflate overloads inflate the layout and delegate to bind, and callers reach
 * the tab and banner widgets through historyTabLayout and upgradeVip.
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

import com.tormetra.R;

/**
 * fragment_history.xml 的 ViewBinding, 內容包含頁籤與一个 ViewPager2
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included tab layout rather than a View; it is built from the view
   * found under the historyTabLayout id.
   */
  @NonNull
  public final TabLayoutCollectBinding historyTabLayout;

  @NonNull
  public final ViewPager2 historyViewpager;

  @NonNull
  public final ViewUpdateVipBinding upgradeVip;

  /**
   * Typed only as View, so any widget class may sit under this id without breaking the binding.
   */
  @NonNull
  public final View viewSpace;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayoutCollectBinding historyTabLayout, @NonNull ViewPager2 historyViewpager,
      @NonNull ViewUpdateVipBinding upgradeVip, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.historyTabLayout = historyTabLayout;
    this.historyViewpager = historyViewpager;
    this.upgradeVip = upgradeVip;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind; parent only supplies
    // layout params here, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.historyTabLayout;
      View historyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyTabLayout == null) {
        break missingId;
      }
      // The include root is handed to TabLayoutCollectBinding.bind right away, before the
      // remaining lookups, so a failure inside that nested bind surfaces before any later missing
      // id in this layout is reported.
      TabLayoutCollectBinding binding_historyTabLayout = TabLayoutCollectBinding.bind(historyTabLayout);

      id = R.id.historyViewpager;
      ViewPager2 historyViewpager = ViewBindings.findChildViewById(rootView, id);
      if (historyViewpager == null) {
        break missingId;
      }

      id = R.id.upgradeVip;
      View upgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVip == null) {
        break missingId;
      }
      // The banner include follows the same pattern, its binding built between the ViewPager2 and
      // spacer lookups.
      ViewUpdateVipBinding binding_upgradeVip = ViewUpdateVipBinding.bind(upgradeVip);

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, binding_historyTabLayout,
          historyViewpager, binding_upgradeVip, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
