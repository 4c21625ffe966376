/*
 * Inflates the home_section_scroll layout, whose only required child is a RecyclerView, and
 * exposes that list together with the LinearLayout root. Both inflate overloads delegate to bind,
 * which looks up the list by id and throws a NullPointerException naming section_recycler_view if
 * it is absent.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class HomeSectionScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sectionRecyclerView;

  private HomeSectionScrollBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sectionRecyclerView) {
    this.rootView = rootView;
    this.sectionRecyclerView = sectionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_section_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_recycler_view;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // descendant carries the id.
      RecyclerView sectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new HomeSectionScrollBinding((LinearLayout) rootView, sectionRecyclerView);
    }
    // Reached only through the break, with id still holding section_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
