/*
 * Binds the fragment_directory layout, a FrameLayout root holding one RecyclerView, to typed
 * fields. Both inflate overloads build the view tree and pass its root to bind, which looks up the
 * list by id and constructs the binding.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentDirectoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dirRecyclerView;

  private FragmentDirectoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dirRecyclerView) {
    this.rootView = rootView;
    this.dirRecyclerView = dirRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params without adding it. The root is attached on the next lines only when asked, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.dir_recyclerView;
      RecyclerView dirRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dirRecyclerView == null) {
        break missingId;
      }

      // The cast runs only after the child was found, so a root that is not a FrameLayout fails
      // with ClassCastException rather than the missing-view error.
      return new FragmentDirectoryBinding((FrameLayout) rootView, dirRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
