/*
 * Binds the member_sign_in_section layout's views to typed final fields. inflate creates the
 * layout and passes the root to bind, which can also take a root from elsewhere. bind checks five
 * ids in order, from divider_line to task_section_title, and builds the instance only if all
 * exist. Otherwise it throws a NullPointerException naming the first missing id. The root must be
 * a ConstraintLayout.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class MemberSignInSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider_line must be an ImageView in this layout, whereas MemberDailyTaskSectionBinding binds
   * the same id as plain View.
   */
  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView taskDesc;

  @NonNull
  public final ImageView taskSectionIcon;

  @NonNull
  public final TextView taskSectionTitle;

  private MemberSignInSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dividerLine, @NonNull RecyclerView recyclerview,
      @NonNull TextView taskDesc, @NonNull ImageView taskSectionIcon,
      @NonNull TextView taskSectionTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.recyclerview = recyclerview;
    this.taskDesc = taskDesc;
    this.taskSectionIcon = taskSectionIcon;
    this.taskSectionTitle = taskSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberSignInSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberSignInSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params because attachToRoot is false; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.member_sign_in_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberSignInSectionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Example: if task_section_icon is absent, the first three lookups succeed, the fourth breaks
    // out with id holding R.id.task_section_icon, and the throw below names that id.
    missingId: {
      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The found view is cast to RecyclerView on assignment, so an id match of another class
      // throws ClassCastException rather than reaching the missing-id path.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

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

      // The ConstraintLayout cast runs only after all five views are found.
      return new MemberSignInSectionBinding((ConstraintLayout) rootView, dividerLine, recyclerview,
          taskDesc, taskSectionIcon, taskSectionTitle);
    }
    // For example, "com.tormetra:id/task_section_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
