/*
 * Binds the views of the member_daily_task_section layout to typed final fields, so callers reach
 * them without their own id lookups. Either inflate overload creates the layout and hands its root
 * to bind, or a caller passes an already inflated root straight to bind. bind looks up seven child
 * ids in a fixed order and builds the instance only when all are found. The first missing id ends
 * the search and is named in a NullPointerException. The root must be a ConstraintLayout, and both
 * getRoot and the section field return that same view.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

/**
 * Each field is final and set once by the private constructor, and only bind calls that
 * constructor, so an instance exists only after every view has been found.
 */
public final class MemberDailyTaskSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CardView recyclerviewWrapper;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout, so this is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout section;

  @NonNull
  public final TextView taskDesc;

  @NonNull
  public final ImageView taskSectionIcon;

  @NonNull
  public final TextView taskSectionTitle;

  @NonNull
  public final MaterialButton taskUpgradeBtn;

  private MemberDailyTaskSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull RecyclerView recyclerview,
      @NonNull CardView recyclerviewWrapper, @NonNull ConstraintLayout section,
      @NonNull TextView taskDesc, @NonNull ImageView taskSectionIcon,
      @NonNull TextView taskSectionTitle, @NonNull MaterialButton taskUpgradeBtn) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.recyclerview = recyclerview;
    this.recyclerviewWrapper = recyclerviewWrapper;
    this.section = section;
    this.taskDesc = taskDesc;
    this.taskSectionIcon = taskSectionIcon;
    this.taskSectionTitle = taskSectionTitle;
    this.taskUpgradeBtn = taskUpgradeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDailyTaskSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDailyTaskSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated layout root rather
    // than the parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.member_daily_task_section, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDailyTaskSectionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id first and leaves the block with break on a miss, so afterwards id
    // holds the first id, in this order, that was not found. For example, if only task_desc is
    // missing, the three earlier lookups succeed and the message names task_desc.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The generic lookup's result is cast to RecyclerView on assignment, so a view with this id
      // but another class throws ClassCastException instead of being reported as missing.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview_wrapper;
      CardView recyclerviewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewWrapper == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, which escapes
      // the labeled block rather than being reported as a missing id.
      ConstraintLayout section = (ConstraintLayout) rootView;

      id = R.id.task_desc;
      TextView taskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      id = R.id.task_section_icon;
      ImageView taskSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskSectionIcon == null) {
        break missingId;
      }

      id = R.id.task_section_title;
      TextView taskSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskSectionTitle == null) {
        break missingId;
      }

      id = R.id.task_upgrade_btn;
      MaterialButton taskUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskUpgradeBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new MemberDailyTaskSectionBinding((ConstraintLayout) rootView, dividerLine,
          recyclerview, recyclerviewWrapper, section, taskDesc, taskSectionIcon, taskSectionTitle,
          taskUpgradeBtn);
    }
    // getResourceName gives "package:type/entry", e.g. "com.tormetra:id/task_desc", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than an inflation error, and its
    // message tells callers which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
