/*
 * Binds the fragment_like_list layout, which holds two delete buttons, a ConstraintLayout Group, a
 * list inside a swipe-to-refresh container and a count label. inflate inflates the layout and
 * passes the root to bind. bind finds the six views by ID and builds the binding only when every
 * one of them exists; otherwise it throws. The fields are final and public, so callers use them
 * directly once the binding is built.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentLikeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteAllBtn;

  @NonNull
  public final MaterialButton deleteSelectedBtn;

  /**
   * A ConstraintLayout Group is a helper that holds a list of referenced view IDs; here it is
   * looked up and stored like any other child.
   */
  @NonNull
  public final Group editBtnGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView totalCount;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private FragmentLikeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteAllBtn, @NonNull MaterialButton deleteSelectedBtn,
      @NonNull Group editBtnGroup, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.deleteAllBtn = deleteAllBtn;
    this.deleteSelectedBtn = deleteSelectedBtn;
    this.editBtnGroup = editBtnGroup;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent shape the root's layout params while leaving
    // attachment to the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_like_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup is assigned to its declared widget type, and findChildViewById's generic result
    // is cast there. A view of the wrong class under an expected ID therefore throws
    // ClassCastException instead of reaching the message.
    missingId: {
      id = R.id.deleteAllBtn;
      MaterialButton deleteAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllBtn == null) {
        break missingId;
      }

      id = R.id.deleteSelectedBtn;
      MaterialButton deleteSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectedBtn == null) {
        break missingId;
      }

      id = R.id.editBtnGroup;
      Group editBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (editBtnGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.totalCount;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // Reachable only after six non-null lookups; the root cast expects a ConstraintLayout.
      return new FragmentLikeListBinding((ConstraintLayout) rootView, deleteAllBtn, deleteSelectedBtn,
          editBtnGroup, recyclerView, swipeLayout, totalCount);
    }
    // The message names the first missing view in lookup order, e.g. com.tormetra:id/deleteAllBtn
    // when that one is absent, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
