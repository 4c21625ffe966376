/*
 * Inflates the dialog_anime_report layout into a holder for five radio buttons, their radio group,
 * an edit text with a background view, a send button, a close button, a title and a
 * ConstraintLayout background for the first option. Both inflate overloads end in bind. bind looks
 * up all twelve children under the root in a fixed order, stops at the first missing one to report
 * it by id, and otherwise hands them to the private constructor. Every field is therefore non-null
 * after construction, and no child is optional.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class DialogAnimeReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout, so the lookup in bind throws ClassCastException if this id holds
   * a different view class.
   */
  @NonNull
  public final ConstraintLayout bgOption0;

  @NonNull
  public final View bgOtherReport;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageButton closeBtn;

  /**
   * These are five separate fields, each found by its own id rather than read from radioGroup.
   * Adding an option therefore needs a new id, field, constructor parameter and lookup.
   */
  @NonNull
  public final RadioButton option0;

  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  @NonNull
  public final EditText otherReport;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView title;

  private DialogAnimeReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgOption0, @NonNull View bgOtherReport, @NonNull Button btnSend,
      @NonNull ImageButton closeBtn, @NonNull RadioButton option0, @NonNull RadioButton option1,
      @NonNull RadioButton option2, @NonNull RadioButton option3, @NonNull RadioButton option4,
      @NonNull EditText otherReport, @NonNull RadioGroup radioGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgOption0 = bgOption0;
    this.bgOtherReport = bgOtherReport;
    this.btnSend = btnSend;
    this.closeBtn = closeBtn;
    this.option0 = option0;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.otherReport = otherReport;
    this.radioGroup = radioGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnimeReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnimeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. The flag below attaches it by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_anime_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnimeReportBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, with bg_option0 first. When several children are
      // missing, the message names the earliest one in this sequence.
      id = R.id.bg_option0;
      ConstraintLayout bgOption0 = ViewBindings.findChildViewById(rootView, id);
      if (bgOption0 == null) {
        break missingId;
      }

      id = R.id.bg_other_report;
      View bgOtherReport = ViewBindings.findChildViewById(rootView, id);
      if (bgOtherReport == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.option0;
      RadioButton option0 = ViewBindings.findChildViewById(rootView, id);
      if (option0 == null) {
        break missingId;
      }

      id = R.id.option1;
      RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      RadioButton option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      // The text field is required like every other child. A layout without other_report cannot be
      // bound even when all five options are found.
      id = R.id.other_report;
      EditText otherReport = ViewBindings.findChildViewById(rootView, id);
      if (otherReport == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All twelve lookups succeeded to get here. The root cast still needs a ConstraintLayout.
      return new DialogAnimeReportBinding((ConstraintLayout) rootView, bgOption0, bgOtherReport,
          btnSend, closeBtn, option0, option1, option2, option3, option4, otherReport, radioGroup,
          title);
    }
    // Example: with bg_option0 through option2 found and option3 missing, id is R.id.option3 and
    // the exception names it. option4 and later children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
