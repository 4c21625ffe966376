/*
 * Binds the item_float_button layout: an image view, four single-digit text views and the
 * LinearLayout that holds them, all inside a ConstraintLayout root. bind resolves the six children
 * by id in declaration order and throws a NullPointerException naming the first missing one.
 * Instances exist only through bind, which both inflate overloads call.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemFloatButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first, so if this view is missing no other lookup runs.
   */
  @NonNull
  public final ImageView fab;

  /**
   * The four digit fields are separate TextViews, each updated on its own.
   */
  @NonNull
  public final TextView minuteTensDigit;

  @NonNull
  public final TextView minuteUnitsDigit;

  @NonNull
  public final TextView secondTensDigit;

  @NonNull
  public final TextView secondUnitsDigit;

  /**
   * Checked last, after the digit views. findChildViewById matches at any depth below the root, so
   * the digits are found whether or not they sit inside this container.
   */
  @NonNull
  public final LinearLayout timer;

  private ItemFloatButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fab,
      @NonNull TextView minuteTensDigit, @NonNull TextView minuteUnitsDigit,
      @NonNull TextView secondTensDigit, @NonNull TextView secondUnitsDigit,
      @NonNull LinearLayout timer) {
    this.rootView = rootView;
    this.fab = fab;
    this.minuteTensDigit = minuteTensDigit;
    this.minuteUnitsDigit = minuteUnitsDigit;
    this.secondTensDigit = secondTensDigit;
    this.secondUnitsDigit = secondUnitsDigit;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and addView runs only when attachToParent is true. That path
    // throws if parent is null.
    View root = inflater.inflate(R.layout.item_float_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is fab, minuteTensDigit, minuteUnitsDigit, secondTensDigit, secondUnitsDigit, timer.
      // If both secondTensDigit and timer are missing, the exception names secondTensDigit.
      id = R.id.fab;
      ImageView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.minuteTensDigit;
      TextView minuteTensDigit = ViewBindings.findChildViewById(rootView, id);
      if (minuteTensDigit == null) {
        break missingId;
      }

      id = R.id.minuteUnitsDigit;
      TextView minuteUnitsDigit = ViewBindings.findChildViewById(rootView, id);
      if (minuteUnitsDigit == null) {
        break missingId;
      }

      id = R.id.secondTensDigit;
      TextView secondTensDigit = ViewBindings.findChildViewById(rootView, id);
      if (secondTensDigit == null) {
        break missingId;
      }

      id = R.id.secondUnitsDigit;
      TextView secondUnitsDigit = ViewBindings.findChildViewById(rootView, id);
      if (secondUnitsDigit == null) {
        break missingId;
      }

      id = R.id.timer;
      LinearLayout timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all six lookups succeed.
      return new ItemFloatButtonBinding((ConstraintLayout) rootView, fab, minuteTensDigit,
          minuteUnitsDigit, secondTensDigit, secondUnitsDigit, timer);
    }
    // id holds whichever lookup failed, and getResourceName renders it as package:id/name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
