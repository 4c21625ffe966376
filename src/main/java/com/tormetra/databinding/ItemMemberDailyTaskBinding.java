/*
 * Inflates or wraps the item_member_daily_task layout and keeps typed references to its status and
 * title text views, so callers avoid repeated lookups. Both inflate overloads end in bind, which
 * finds each required child by id. It returns a fully filled binding, or throws naming the first
 * id it could not find.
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

public final class ItemMemberDailyTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taskStatus;

  @NonNull
  public final TextView taskTitle;

  private ItemMemberDailyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView taskStatus, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.taskStatus = taskStatus;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attachment stays
    // false here and is done by addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_member_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberDailyTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so if both are missing the exception names
      // task_status rather than task_title.
      id = R.id.task_status;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      return new ItemMemberDailyTaskBinding((ConstraintLayout) rootView, taskStatus, taskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
