/*
 * Wraps an inflated rv_category_header layout, holding its ConstraintLayout root, a nested
 * sort-switch binding and the total_count text view. Callers either inflate the layout through one
 * of the two inflate overloads, which both end in bind, or call bind on a view they already have.
 * bind resolves each child once, so later code reads the fields instead of searching the tree.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class RvCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BtnSortSwitchBinding categoryListSwitch;

  @NonNull
  public final TextView totalCount;

  private RvCategoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BtnSortSwitchBinding categoryListSwitch, @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.categoryListSwitch = categoryListSwitch;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so a non-null parent still supplies layout
    // params. Attaching is left to the addView below, and attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.rv_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCategoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched, so when a lookup comes back null the exception below
    // names that first missing view.
    missingId: {
      id = R.id.category_list_switch;
      View categoryListSwitch = ViewBindings.findChildViewById(rootView, id);
      if (categoryListSwitch != null) {
        // The nested binding is resolved before total_count is looked up, so anything it throws
        // surfaces first.
        BtnSortSwitchBinding binding_categoryListSwitch = BtnSortSwitchBinding.bind(categoryListSwitch);
        id = R.id.total_count;
        TextView totalCount = ViewBindings.findChildViewById(rootView, id);
        if (totalCount != null) {
          return new RvCategoryHeaderBinding((ConstraintLayout) rootView, binding_categoryListSwitch,
              totalCount);
        }
        break missingId;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
