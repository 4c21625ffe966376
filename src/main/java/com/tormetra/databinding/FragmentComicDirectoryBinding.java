/*
 * Binds the comic directory layout, whose scrolling root holds a directory list, a recommendation
 * list, their labels, an expand button, a sorting checkbox and a divider. bind fetches the seven
 * children in a fixed order, and the first one missing aborts with an exception naming its id.
 * inflate creates the tree without attaching it to the inflater's root and then delegates to bind,
 * so every instance has all fields set.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentComicDirectoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView directoryInfo;

  @NonNull
  public final RecyclerView directoryRecyclerview;

  @NonNull
  public final MaterialButton expandBtn;

  @NonNull
  public final TextView recommendHeader;

  @NonNull
  public final RecyclerView recommendRecyclerview;

  /**
   * Held as a plain View, so callers get no widget-specific API for it.
   */
  @NonNull
  public final View sectionDivider;

  /**
   * Typed as a CheckBox, so callers can read or set its checked state directly.
   */
  @NonNull
  public final CheckBox sortingBtn;

  private FragmentComicDirectoryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView directoryInfo, @NonNull RecyclerView directoryRecyclerview,
      @NonNull MaterialButton expandBtn, @NonNull TextView recommendHeader,
      @NonNull RecyclerView recommendRecyclerview, @NonNull View sectionDivider,
      @NonNull CheckBox sortingBtn) {
    this.rootView = rootView;
    this.directoryInfo = directoryInfo;
    this.directoryRecyclerview = directoryRecyclerview;
    this.expandBtn = expandBtn;
    this.recommendHeader = recommendHeader;
    this.recommendRecyclerview = recommendRecyclerview;
    this.sectionDivider = sectionDivider;
    this.sortingBtn = sortingBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Adding the view to parent is done separately below,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comic_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicDirectoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in declaration order. If the first three views exist but recommend_header
    // does not, id ends at R.id.recommend_header, and the two lists and the other views after it
    // are never searched.
    missingId: {
      id = R.id.directory_info;
      TextView directoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (directoryInfo == null) {
        break missingId;
      }

      id = R.id.directory_recyclerview;
      // findChildViewById is generic, so the result is assigned straight to the declared widget
      // type without a cast here.
      RecyclerView directoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (directoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      MaterialButton expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.recommend_header;
      TextView recommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendHeader == null) {
        break missingId;
      }

      id = R.id.recommend_recyclerview;
      RecyclerView recommendRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerview == null) {
        break missingId;
      }

      id = R.id.section_divider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.sorting_btn;
      CheckBox sortingBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortingBtn == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed, so no field is ever null.
      return new FragmentComicDirectoryBinding((NestedScrollView) rootView, directoryInfo,
          directoryRecyclerview, expandBtn, recommendHeader, recommendRecyclerview, sectionDivider,
          sortingBtn);
    }
    // The id is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
