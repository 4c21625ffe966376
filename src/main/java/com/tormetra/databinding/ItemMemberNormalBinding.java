/*
 * Binds the item_member_normal layout: a ConstraintLayout root holding a button plus description
 * and title text views. Either inflate overload inflates the layout and hands the root to bind,
 * which looks up the three children in turn. All three must exist, or a NullPointerException
 * carrying the missing id's resource name is thrown.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemMemberNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button itemButton;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemTitle;

  private ItemMemberNormalBinding(@NonNull ConstraintLayout rootView, @NonNull Button itemButton,
      @NonNull TextView itemDesc, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemButton = itemButton;
    this.itemDesc = itemDesc;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the optional parent only supplies layout params. When
    // attachToParent is true, the root is appended to parent's children, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_member_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is button, description, title. For a layout missing both item_desc and
      // item_title, id stops at item_desc, and that is the name reported.
      id = R.id.item_button;
      Button itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout. Any other root type fails this cast with a
      // ClassCastException rather than the missing-view error.
      return new ItemMemberNormalBinding((ConstraintLayout) rootView, itemButton, itemDesc,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
