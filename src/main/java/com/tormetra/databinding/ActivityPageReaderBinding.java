/*
 * Binds the activity_page_reader layout: a FrameLayout root holding a MoveFloatingActionButton, a
 * loading TextView and a RecyclerViewPager. Inflating goes through bind, which checks the three
 * children in that order and builds the holder only when every one exists; otherwise it throws
 * with the resource name of the first child it failed to find.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;
import com.tormetra.activity.comic.reader.ui.widget.rvp.RecyclerViewPager;
import com.tormetra.view.MoveFloatingActionButton;

public final class ActivityPageReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MoveFloatingActionButton adButton;

  @NonNull
  public final TextView readerLoading;

  @NonNull
  public final RecyclerViewPager readerRecyclerView;

  private ActivityPageReaderBinding(@NonNull FrameLayout rootView,
      @NonNull MoveFloatingActionButton adButton, @NonNull TextView readerLoading,
      @NonNull RecyclerViewPager readerRecyclerView) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.readerLoading = readerLoading;
    this.readerRecyclerView = readerRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is the explicit addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_page_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageReaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup so that on a break it still names the absent child: if adButton
    // and readerLoading are found but readerRecyclerView is not, the message carries the resource
    // name of R.id.readerRecyclerView.
    missingId: {
      id = R.id.adButton;
      MoveFloatingActionButton adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.readerLoading;
      TextView readerLoading = ViewBindings.findChildViewById(rootView, id);
      if (readerLoading == null) {
        break missingId;
      }

      id = R.id.readerRecyclerView;
      RecyclerViewPager readerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (readerRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another type throws ClassCastException
      // even when all children were found.
      return new ActivityPageReaderBinding((FrameLayout) rootView, adButton, readerLoading,
          readerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
