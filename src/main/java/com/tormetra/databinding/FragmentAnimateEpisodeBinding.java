/*
 * Binds the fragment_animate_episode layout, whose root is a NestedScrollView holding a
 * RecyclerView, a title text view and a CheckBox. Either inflate overload inflates the layout and
 * then delegates to bind, which checks the three children in field order. bind returns a populated
 * object only when all are present; otherwise it throws NullPointerException with the first
 * missing resource name.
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

import com.tormetra.R;

public final class FragmentAnimateEpisodeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final CheckBox sortingBtn;

  private FragmentAnimateEpisodeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView contentList, @NonNull TextView episodeTitle,
      @NonNull CheckBox sortingBtn) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.episodeTitle = episodeTitle;
    this.sortingBtn = sortingBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimateEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimateEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false keeps the attach step in one place, right
    // below, where a null parent with attachToParent true would throw on addView.
    View root = inflater.inflate(R.layout.fragment_animate_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimateEpisodeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contentList;
      // The first lookup decides the error for a root with no matching children at all:
      // contentList is reported.
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.episodeTitle;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.sortingBtn;
      CheckBox sortingBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortingBtn == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after all three
      // lookups succeed.
      return new FragmentAnimateEpisodeBinding((NestedScrollView) rootView, contentList,
          episodeTitle, sortingBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for a layout mismatch rather than returning null, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
