/*
 * Holds the views of the tab_layout_collect layout: a MaterialButton, an ImageView and a Material
 * TabLayout under a ConstraintLayout root. Both inflate overloads lead to bind. bind finds the
 * three children by id in that order and builds the holder only when all exist; otherwise it names
 * the first missing id in a NullPointerException.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class TabLayoutCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final ImageView editBtnShadow;

  @NonNull
  public final TabLayout tabLayout;

  private TabLayoutCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton editBtn, @NonNull ImageView editBtnShadow,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.editBtnShadow = editBtnShadow;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater compute layout params without attaching.
    // Attaching is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_layout_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // edit_btn is checked first, so a layout missing both edit_btn and edit_btn_shadow reports
      // edit_btn.
      id = R.id.edit_btn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn_shadow;
      ImageView editBtnShadow = ViewBindings.findChildViewById(rootView, id);
      if (editBtnShadow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TabLayoutCollectBinding((ConstraintLayout) rootView, editBtn, editBtnShadow,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
