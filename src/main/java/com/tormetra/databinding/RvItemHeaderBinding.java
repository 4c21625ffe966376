/*
 * Binds the rv_item_header layout to a small holder with its ConstraintLayout root, an icon, a
 * title and a spacer view. inflate builds the tree and passes it to bind, and bind looks up the
 * three children in a fixed order. The first one missing ends the lookups with an exception naming
 * its ID. There is no layout field; the root is reached only through getRoot().
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class RvItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  /**
   * Held as a plain View, so any view class with the view_space ID satisfies bind.
   */
  @NonNull
  public final View viewSpace;

  private RvItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the item view is always what is returned and
    // bound; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.rv_item_header, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemHeaderBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is cast here, at the end, so a root that is not a ConstraintLayout fails only
      // after all three children have been found.
      return new RvItemHeaderBinding((ConstraintLayout) rootView, headerIcon, headerTitle,
          viewSpace);
    }
    // id holds the first missing ID, for example header_title when header_icon was found but the
    // title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
