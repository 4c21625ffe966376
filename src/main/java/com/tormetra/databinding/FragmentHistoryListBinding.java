/*
 * Binds the history list layout: a sort switch from an included layout, two delete buttons, two
 * constraint Groups, a RecyclerView and a total-count text. bind looks up the seven children below
 * the root and turns the included one into a BtnSortSwitchBinding. It either returns a binding
 * holding them all or throws NullPointerException naming the first missing id. The inflate
 * overloads inflate the layout, attach it only on request, then call bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

/**
 * fragment_history_list.xml 的 ViewBinding
 */
public final class FragmentHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included switch layout in its own binding; the view found under categoryListSwitch
   * is that binding's input and is not stored here directly.
   */
  @NonNull
  public final BtnSortSwitchBinding categoryListSwitch;

  /**
   * Both delete buttons are typed as MaterialButton, so the layout must use that class or a
   * subclass under these ids for bind's casts to succeed.
   */
  @NonNull
  public final MaterialButton deleteAllBtn;

  @NonNull
  public final MaterialButton deleteSelectedBtn;

  /**
   * editBtnGroup and headerGroup are ConstraintLayout Group helpers; setting a Group's visibility
   * applies to each view it references in the layout.
   */
  @NonNull
  public final Group editBtnGroup;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalCount;

  private FragmentHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BtnSortSwitchBinding categoryListSwitch, @NonNull MaterialButton deleteAllBtn,
      @NonNull MaterialButton deleteSelectedBtn, @NonNull Group editBtnGroup,
      @NonNull Group headerGroup, @NonNull RecyclerView recyclerView,
      @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.categoryListSwitch = categoryListSwitch;
    this.deleteAllBtn = deleteAllBtn;
    this.deleteSelectedBtn = deleteSelectedBtn;
    this.editBtnGroup = editBtnGroup;
    this.headerGroup = headerGroup;
    this.recyclerView = recyclerView;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the list layout's own root; parent, if given,
    // only shapes its layout params at this point.
    View root = inflater.inflate(R.layout.fragment_history_list, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.categoryListSwitch;
      View categoryListSwitch = ViewBindings.findChildViewById(rootView, id);
      if (categoryListSwitch == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include root is found, so errors from
      // BtnSortSwitchBinding.bind come before any later lookup in this method.
      BtnSortSwitchBinding binding_categoryListSwitch = BtnSortSwitchBinding.bind(categoryListSwitch);

      id = R.id.deleteAllBtn;
      MaterialButton deleteAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllBtn == null) {
        break missingId;
      }

      id = R.id.deleteSelectedBtn;
      MaterialButton deleteSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectedBtn == null) {
        break missingId;
      }

      id = R.id.editBtnGroup;
      // A Group is a helper view that ConstraintLayout holds among its children, so
      // findChildViewById finds it like any other view even though it draws nothing.
      Group editBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (editBtnGroup == null) {
        break missingId;
      }

      id = R.id.headerGroup;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.totalCount;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // Argument order follows the constructor, which is alphabetical by id like the lookups; the
      // root cast requires a ConstraintLayout root.
      return new FragmentHistoryListBinding((ConstraintLayout) rootView, binding_categoryListSwitch,
          deleteAllBtn, deleteSelectedBtn, editBtnGroup, headerGroup, recyclerView, totalCount);
    }
    // The message uses the full resource name of the first failing id; if only deleteAllBtn is
    // missing, its entry name is reported even though later ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
