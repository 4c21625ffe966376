/*
 * Binds the comic information layout: author, type and tag label pairs, a block icon and title,
 * two RecyclerViews and a spacer view inside a scrolling root. bind resolves the eleven children
 * one after another in a fixed order. It returns an instance only when every one is found;
 * otherwise it throws with the name of the first missing id. Both inflate overloads build the view
 * tree and hand it to bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentComicInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast in bind means the inflated root must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView authorTitle;

  @NonNull
  public final ImageView blockIcon;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final RecyclerView commonList;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView tagTitle;

  /**
   * Looked up by R.id.type. Like every other field, it is set once in the constructor.
   */
  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeTitle;

  /**
   * Only a plain View is needed here, so no widget cast applies.
   */
  @NonNull
  public final View viewSpace;

  private FragmentComicInfoBinding(@NonNull NestedScrollView rootView, @NonNull TextView author,
      @NonNull TextView authorTitle, @NonNull ImageView blockIcon, @NonNull TextView blockTitle,
      @NonNull RecyclerView commonList, @NonNull TextView infoTitle,
      @NonNull RecyclerView tagList, @NonNull TextView tagTitle, @NonNull TextView type,
      @NonNull TextView typeTitle, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.author = author;
    this.authorTitle = authorTitle;
    this.blockIcon = blockIcon;
    this.blockTitle = blockTitle;
    this.commonList = commonList;
    this.infoTitle = infoTitle;
    this.tagList = tagList;
    this.tagTitle = tagTitle;
    this.type = type;
    this.typeTitle = typeTitle;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, parent.addView attaches the
    // view, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_comic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each of the eleven steps writes id before searching. A null result jumps past the return
    // with that id kept. For example, if author through block_title are present but common_list is
    // missing, the message names common_list and the six later views are never searched.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.author_title;
      TextView authorTitle = ViewBindings.findChildViewById(rootView, id);
      if (authorTitle == null) {
        break missingId;
      }

      id = R.id.block_icon;
      ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.common_list;
      RecyclerView commonList = ViewBindings.findChildViewById(rootView, id);
      if (commonList == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all eleven views exist, so every field of the new instance is non-null.
      return new FragmentComicInfoBinding((NestedScrollView) rootView, author, authorTitle,
          blockIcon, blockTitle, commonList, infoTitle, tagList, tagTitle, type, typeTitle,
          viewSpace);
    }
    // Resolves the failing id to its resource name. The exception is a NullPointerException
    // carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
