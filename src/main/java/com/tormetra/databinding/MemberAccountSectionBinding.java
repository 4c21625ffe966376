/*
 * Binds the member_account_section layout, a ConstraintLayout holding a section title TextView, a
 * RecyclerView and a MaterialButton. inflate builds the tree and passes its root to bind. bind
 * resolves the three children by id and returns a holder with final references. The RecyclerView
 * is exposed as found, and this class sets no adapter or layout manager on it.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class MemberAccountSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changeBindBtn;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView sectionTitle;

  private MemberAccountSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changeBindBtn, @NonNull RecyclerView recyclerview,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.changeBindBtn = changeBindBtn;
    this.recyclerview = recyclerview;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberAccountSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the section detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberAccountSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent would fail at addView, so attaching requires a
    // parent.
    View root = inflater.inflate(R.layout.member_account_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberAccountSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, in the order change_bind_btn, recyclerview, section_title.
    // id then holds that view's id for the error message.
    missingId: {
      id = R.id.change_bind_btn;
      MaterialButton changeBindBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBindBtn == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a ConstraintLayout for the cast.
      return new MemberAccountSectionBinding((ConstraintLayout) rootView, changeBindBtn,
          recyclerview, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
