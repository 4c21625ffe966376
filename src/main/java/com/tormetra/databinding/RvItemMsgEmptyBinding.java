/*
 * Binds the rv_item_msg_empty layout, whose only required child is the emptyText text view under a
 * ConstraintLayout root. With a single id there is no labeled block: bind checks it directly and
 * either throws or returns the binding.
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

public final class RvItemMsgEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  private RvItemMsgEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMsgEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root with addView, so a non-null parent is needed in that case.
   */
  @NonNull
  public static RvItemMsgEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_msg_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMsgEmptyBinding bind(@NonNull View rootView) {
    int id = R.id.emptyText;
    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
    // Null means the inflated tree has no emptyText; the thrown message carries its resource name
    // from getResourceName.
    if (emptyText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new RvItemMsgEmptyBinding((ConstraintLayout) rootView, emptyText);
  }
}
