/*
 * Binds the fragment_search_histroy layout, rooted in a ScrollView, to six typed, non-null fields.
 * The inflate overloads inflate that layout and pass the root to bind. bind checks each id in
 * order and either builds the instance through the private constructor or throws a
 * NullPointerException naming the first id not found.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentSearchHistroyBinding implements ViewBinding {
  /**
   * ScrollView root; getRoot returns it with that type, and bind casts its argument to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView clearHistoryBtn;

  @NonNull
  public final TextView hotTagHint;

  @NonNull
  public final RecyclerView hotTagRecyclerview;

  @NonNull
  public final TextView searchHistoryHint;

  @NonNull
  public final RecyclerView searchHistoryRecyclerview;

  /**
   * Typed as plain View, so any view class carrying the viewSpace id satisfies the lookup.
   */
  @NonNull
  public final View viewSpace;

  private FragmentSearchHistroyBinding(@NonNull ScrollView rootView,
      @NonNull TextView clearHistoryBtn, @NonNull TextView hotTagHint,
      @NonNull RecyclerView hotTagRecyclerview, @NonNull TextView searchHistoryHint,
      @NonNull RecyclerView searchHistoryRecyclerview, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.clearHistoryBtn = clearHistoryBtn;
    this.hotTagHint = hotTagHint;
    this.hotTagRecyclerview = hotTagRecyclerview;
    this.searchHistoryHint = searchHistoryHint;
    this.searchHistoryRecyclerview = searchHistoryRecyclerview;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root has no parent layout parameters and is left
   * unattached.
   */
  @NonNull
  public static FragmentSearchHistroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.fragment_search_histroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistroyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The id clear_history_btn maps to the clearHistoryBtn field; the layout uses the spelling
      // shown here.
      id = R.id.clear_history_btn;
      TextView clearHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryBtn == null) {
        break missingId;
      }

      id = R.id.hotTagHint;
      TextView hotTagHint = ViewBindings.findChildViewById(rootView, id);
      if (hotTagHint == null) {
        break missingId;
      }

      id = R.id.hotTagRecyclerview;
      // Two RecyclerView fields come from distinct ids. A view with this id that is not a
      // RecyclerView fails with a ClassCastException here, not with the missing-view message.
      RecyclerView hotTagRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (hotTagRecyclerview == null) {
        break missingId;
      }

      id = R.id.searchHistoryHint;
      TextView searchHistoryHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryHint == null) {
        break missingId;
      }

      id = R.id.searchHistoryRecyclerview;
      RecyclerView searchHistoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ScrollView throws
      // ClassCastException here.
      return new FragmentSearchHistroyBinding((ScrollView) rootView, clearHistoryBtn, hotTagHint,
          hotTagRecyclerview, searchHistoryHint, searchHistoryRecyclerview, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
