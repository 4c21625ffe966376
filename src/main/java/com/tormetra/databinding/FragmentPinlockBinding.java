/*
 * Binds the fragment_pinlock layout: a title, a hint, indicator dots, a PinLockView from the
 * pinlockview library and a toolbar, all under a ConstraintLayout root. inflate creates the tree
 * and delegates to bind. bind looks up each view by ID in a fixed order, wraps the toolbar view in
 * a ToolbarBinding, and constructs the instance only after all five are found. Callers use the
 * public final fields directly; nothing here links the dots to the lock view.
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

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.tormetra.R;

public final class FragmentPinlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorDots pinLockDot;

  @NonNull
  public final TextView pinLockHint;

  @NonNull
  public final TextView pinLockTitle;

  /**
   * A nested ToolbarBinding rather than a View, so toolbar children are reached as
   * pinLockToolbar's own fields.
   */
  @NonNull
  public final ToolbarBinding pinLockToolbar;

  @NonNull
  public final PinLockView pinLockView;

  /**
   * Called only from bind; the order here follows the alphabetical order of the fields, not the
   * lookup order alone.
   */
  private FragmentPinlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorDots pinLockDot, @NonNull TextView pinLockHint,
      @NonNull TextView pinLockTitle, @NonNull ToolbarBinding pinLockToolbar,
      @NonNull PinLockView pinLockView) {
    this.rootView = rootView;
    this.pinLockDot = pinLockDot;
    this.pinLockHint = pinLockHint;
    this.pinLockTitle = pinLockTitle;
    this.pinLockToolbar = pinLockToolbar;
    this.pinLockView = pinLockView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pinlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinlockBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; its ID is reported in the exception below.
    int id;
    missingId: {
      id = R.id.pin_lock_dot;
      IndicatorDots pinLockDot = ViewBindings.findChildViewById(rootView, id);
      if (pinLockDot == null) {
        break missingId;
      }

      id = R.id.pin_lock_hint;
      TextView pinLockHint = ViewBindings.findChildViewById(rootView, id);
      if (pinLockHint == null) {
        break missingId;
      }

      id = R.id.pin_lock_title;
      TextView pinLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTitle == null) {
        break missingId;
      }

      id = R.id.pin_lock_toolbar;
      // Found as a plain View, because ToolbarBinding.bind takes the included root and works out
      // its children itself.
      View pinLockToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pinLockToolbar == null) {
        break missingId;
      }
      // Runs before pin_lock_view is looked up, so anything raised inside the nested bind comes
      // ahead of that last check.
      ToolbarBinding binding_pinLockToolbar = ToolbarBinding.bind(pinLockToolbar);

      id = R.id.pin_lock_view;
      PinLockView pinLockView = ViewBindings.findChildViewById(rootView, id);
      if (pinLockView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other class throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentPinlockBinding((ConstraintLayout) rootView, pinLockDot, pinLockHint,
          pinLockTitle, binding_pinLockToolbar, pinLockView);
    }
    // For example, with the toolbar present but pin_lock_view absent, id is R.id.pin_lock_view and
    // the message ends in id/pin_lock_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
