/*
 * Wraps an inflated rv_category_item layout, exposing its ConstraintLayout root, the cover image
 * and the title text view. Both inflate overloads funnel into bind, which finds the two children
 * once and fails fast if either is absent.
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

public final class RvCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  private RvCategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params, while the decision to attach is left to the branch below.
    View root = inflater.inflate(R.layout.rv_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cover, then title. Because id is updated before each search, a missing title
    // reports R.id.title and a missing cover reports R.id.cover.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover != null) {
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
          return new RvCategoryItemBinding((ConstraintLayout) rootView, cover, title);
        }
        break missingId;
      }
    }
    // getResourceName turns the numeric ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
