/*
 * Wraps the btn_sort_switch layout, whose root is a MaterialButtonToggleGroup with two
 * MaterialButton children, in a holder of typed view references. Callers use either inflate
 * overload, which builds the layout and hands its root to bind, or they call bind on a root they
 * already have. bind resolves both buttons and returns a binding whose fields never change
 * afterwards.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.tormetra.R;

public final class BtnSortSwitchBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButton leftBtn;

  @NonNull
  public final MaterialButton rightBtn;

  @NonNull
  public final MaterialButtonToggleGroup switchBtn;

  private BtnSortSwitchBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButton leftBtn, @NonNull MaterialButton rightBtn,
      @NonNull MaterialButtonToggleGroup switchBtn) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public MaterialButtonToggleGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnSortSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnSortSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. Attaching
    // happens below only when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.btn_sort_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnSortSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.left_btn;
      MaterialButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      MaterialButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The toggle group is the root itself rather than a child, so it needs no lookup. A root of
      // any other type fails here with ClassCastException.
      MaterialButtonToggleGroup switchBtn = (MaterialButtonToggleGroup) rootView;

      return new BtnSortSwitchBinding((MaterialButtonToggleGroup) rootView, leftBtn, rightBtn,
          switchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
