/*
 * Binds the fragment_download_list layout: a ConstraintLayout root with a category header, two
 * delete buttons, a space info text, a Group of edit buttons and a RecyclerView. inflate builds
 * the tree and passes the root to bind, which looks up six children by id in order. bind turns the
 * header child into a nested RvCategoryHeaderBinding. The binding is built only if every lookup
 * succeeds; otherwise bind throws and no partial binding exists.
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

public final class FragmentDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the header child, so callers reach the header's inner views
   * through it instead of looking them up themselves.
   */
  @NonNull
  public final RvCategoryHeaderBinding categoryHeader;

  @NonNull
  public final MaterialButton deleteAllBtn;

  @NonNull
  public final MaterialButton deleteSelectedBtn;

  @NonNull
  public final TextView downloadSpaceInfo;

  /**
   * A ConstraintLayout Group whose visibility is applied to the views it references, so one call
   * shows or hides them together.
   */
  @NonNull
  public final Group editBtnGroup;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RvCategoryHeaderBinding categoryHeader, @NonNull MaterialButton deleteAllBtn,
      @NonNull MaterialButton deleteSelectedBtn, @NonNull TextView downloadSpaceInfo,
      @NonNull Group editBtnGroup, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoryHeader = categoryHeader;
    this.deleteAllBtn = deleteAllBtn;
    this.deleteSelectedBtn = deleteSelectedBtn;
    this.downloadSpaceInfo = downloadSpaceInfo;
    this.editBtnGroup = editBtnGroup;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below attaches the root when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.categoryHeader;
      View categoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeader == null) {
        break missingId;
      }
      // The header is wrapped before the remaining buttons, text, group and list are looked up. If
      // any of those is missing, the exception leaves this nested binding unused.
      RvCategoryHeaderBinding binding_categoryHeader = RvCategoryHeaderBinding.bind(categoryHeader);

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

      id = R.id.downloadSpaceInfo;
      TextView downloadSpaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpaceInfo == null) {
        break missingId;
      }

      id = R.id.editBtnGroup;
      Group editBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (editBtnGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDownloadListBinding((ConstraintLayout) rootView, binding_categoryHeader,
          deleteAllBtn, deleteSelectedBtn, downloadSpaceInfo, editBtnGroup, recyclerView);
    }
    // id holds the id of the check that failed. For instance, missing both deleteSelectedBtn and
    // recyclerView reports deleteSelectedBtn, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
