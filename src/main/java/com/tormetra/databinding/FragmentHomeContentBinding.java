/*
 * Binds the home content layout: a loading view from an included layout, a NestedScrollView, a
 * RecyclerView and a SwipeRefreshLayout, all under a ConstraintLayout root. bind searches below
 * the root for each id in turn and wraps the loading include in DataLoadingViewBinding. It throws
 * NullPointerException naming the first id not found; otherwise the private constructor stores all
 * four. The inflate overloads inflate the layout and attach it to parent only when asked before
 * delegating to bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

/**
 * fragment_home_content.xml 的 ViewBinding
 */
public final class FragmentHomeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included loading view; callers reach its widgets through this object,
   * not through a View field here.
   */
  @NonNull
  public final DataLoadingViewBinding homeDataLoading;

  /**
   * The scroll view, list and refresh layout are each found by id anywhere below the root, so how
   * they nest inside one another in the layout does not matter to bind.
   */
  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentHomeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataLoadingViewBinding homeDataLoading, @NonNull NestedScrollView nestScrollView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.homeDataLoading = homeDataLoading;
    this.nestScrollView = nestScrollView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs;
    // attachment, if requested, is done separately.
    View root = inflater.inflate(R.layout.fragment_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.homeDataLoading;
      View homeDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeDataLoading == null) {
        break missingId;
      }
      // Built right after the include is found; if DataLoadingViewBinding.bind throws, the
      // remaining ids are not checked.
      DataLoadingViewBinding binding_homeDataLoading = DataLoadingViewBinding.bind(homeDataLoading);

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Only reached once all four ids resolved; the cast means a root of another type fails with
      // ClassCastException, not the missing-view error.
      return new FragmentHomeContentBinding((ConstraintLayout) rootView, binding_homeDataLoading,
          nestScrollView, recyclerView, swipeRefresh);
    }
    // getResourceName gives the package:type/entry form, so a missing swipeRefresh, for instance,
    // is reported by its resource entry name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
