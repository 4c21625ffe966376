/*
 * Binds the rv_item_purchase_header layout, a ConstraintLayout root with a divider and two
 * TextViews, to final fields. bind is the only builder: inflate calls it after creating the root.
 * bind gives up at the first child id it cannot find.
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

public final class RvItemPurchaseHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView tvPurchaseHeaderState;

  @NonNull
  public final TextView tvPurchaseHeaderTitle;

  private RvItemPurchaseHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerDivider, @NonNull TextView tvPurchaseHeaderState,
      @NonNull TextView tvPurchaseHeaderTitle) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.tvPurchaseHeaderState = tvPurchaseHeaderState;
    this.tvPurchaseHeaderTitle = tvPurchaseHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching. The addView below attaches instead, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_purchase_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPurchaseHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // header_divider is typed only as View, so its widget class is not checked. The two text
      // children must be TextViews, or the assignment throws ClassCastException.
      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.tv_purchase_header_state;
      TextView tvPurchaseHeaderState = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseHeaderState == null) {
        break missingId;
      }

      id = R.id.tv_purchase_header_title;
      TextView tvPurchaseHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseHeaderTitle == null) {
        break missingId;
      }

      // All three lookups succeeded. The root cast throws ClassCastException unless the layout
      // root is a ConstraintLayout.
      return new RvItemPurchaseHeaderBinding((ConstraintLayout) rootView, headerDivider,
          tvPurchaseHeaderState, tvPurchaseHeaderTitle);
    }
    // The id left by the failed lookup becomes a resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
