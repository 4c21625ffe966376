/*
 * Holds the views of the rv_item_msg_reply_expand layout: a ConstraintLayout root with a start
 * guideline, a divider and a MaterialButton, kept as public final fields. Both inflate overloads
 * end in bind. bind finds each child by id once and fails fast if one is absent, so callers can
 * reuse the fields without further lookups.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class RvItemMsgReplyExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final View msgDivider;

  @NonNull
  public final MaterialButton msgExpandBtn;

  private RvItemMsgReplyExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineStart, @NonNull View msgDivider,
      @NonNull MaterialButton msgExpandBtn) {
    this.rootView = rootView;
    this.guidelineStart = guidelineStart;
    this.msgDivider = msgDivider;
    this.msgExpandBtn = msgExpandBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMsgReplyExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMsgReplyExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. The addView below does the attaching, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_msg_reply_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMsgReplyExpandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search, so a break leaves it naming the view that failed. If both
      // the divider and the button are absent, the message names msg_divider, because it is
      // checked first.
      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.msg_divider;
      View msgDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgDivider == null) {
        break missingId;
      }

      id = R.id.msg_expand_btn;
      MaterialButton msgExpandBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgExpandBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RvItemMsgReplyExpandBinding((ConstraintLayout) rootView, guidelineStart,
          msgDivider, msgExpandBtn);
    }
    // Resolves the int id to its full resource name, so the error names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
