/*
 * Wraps the fragment_base_catrgory layout: a back ImageView, a RecyclerView, a Toolbar widget and
 * its title TextView. Every inflate path ends in bind. bind finds the four children by id in a
 * fixed order and throws, naming the first one that is absent, before any instance is built. The
 * root must be a ConstraintLayout.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentBaseCatrgoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the Toolbar widget itself, found by R.id.toolbar. Some other bindings in this package
   * hold a ToolbarBinding under the same id instead.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentBaseCatrgoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCatrgoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCatrgoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches to it. The root is added by addView only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_catrgory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCatrgoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order back_btn, recycler_view, toolbar, toolbar_title. Because id is
    // overwritten before each lookup, a break carries out the id of the first absent view. For
    // example, with toolbar missing, toolbar_title is never searched.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast takes place after all four lookups. A root that is not a ConstraintLayout fails
      // with ClassCastException, not with the missing-view exception.
      return new FragmentBaseCatrgoryBinding((ConstraintLayout) rootView, backBtn, recyclerView,
          toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
