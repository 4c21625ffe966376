/*
 * Wraps the fragment_base_rv layout: a root ConstraintLayout holding a loading RelativeLayout, a
 * SwipeRefreshLayout and a RecyclerView. The root is exposed twice, as getRoot and as
 * coordinatorLayout. Each inflate path ends in bind. bind resolves the three inner views in order
 * and throws with the resource name of the first absent one.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentBaseRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns. bind assigns it from the root, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentBaseRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull RelativeLayout loadingLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. It is attached by addView when attachToParent
    // is true, and in that case it must not be null.
    View root = inflater.inflate(R.layout.fragment_base_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as coordinatorLayout, so there is no lookup or null check for it,
      // and id is not yet set. That is harmless: the first break can only come after id is set to
      // loading_layout. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any lookup.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      // The three lookups run in the order loading_layout, recycler_view, swipe_layout. If
      // recycler_view and swipe_layout are both missing, only recycler_view is named in the error.
      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the root and coordinatorLayout fields
      // end up pointing at one view.
      return new FragmentBaseRvBinding((ConstraintLayout) rootView, coordinatorLayout, loadingLayout,
          recyclerView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
