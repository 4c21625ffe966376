/*
 * Binds the comic report dialog layout. inflate builds the view tree from
 * R.layout.dialog_comic_report, and bind looks up each of its fourteen child views by id and keeps
 * them in public final fields. bind checks the views in a fixed order and stops at the first one
 * that is absent, turning its id into a resource name for the error. The binding holds references
 * only: it sets no listeners and reads no state, so which radio button is checked must be read
 * from the views themselves.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

/**
 * Binding for dialog_comic_report.
 */
public final class DialogComicReportBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind; getRoot returns it so it can be
   * added to a dialog or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgOption0;

  @NonNull
  public final View bgOtherReport;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageButton closeBtn;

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
  public final RadioButton option5;

  @NonNull
  public final RadioButton option6;

  @NonNull
  public final RadioButton option7;

  @NonNull
  public final EditText otherReport;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Private, so instances come only from bind after every view has been found; no field can be
   * null.
   */
  private DialogComicReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgOption0, @NonNull View bgOtherReport, @NonNull Button btnSend,
      @NonNull ImageButton closeBtn, @NonNull RadioButton option0, @NonNull RadioButton option1,
      @NonNull RadioButton option2, @NonNull RadioButton option3, @NonNull RadioButton option4,
      @NonNull RadioButton option5, @NonNull RadioButton option6, @NonNull RadioButton option7,
      @NonNull EditText otherReport, @NonNull RadioGroup radioGroup) {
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
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.otherReport = otherReport;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComicReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no LayoutParams from a
    // parent; whatever adds the root later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComicReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is done by addView, so bind always receives the
    // layout root itself. A null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_comic_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComicReportBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only a complete set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.bg_option0;
      // findChildViewById searches the root's children and their descendants, so a match nested
      // inside another group still counts; it returns null when nothing matches.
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

      id = R.id.option5;
      RadioButton option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option6;
      RadioButton option6 = ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = R.id.option7;
      RadioButton option7 = ViewBindings.findChildViewById(rootView, id);
      if (option7 == null) {
        break missingId;
      }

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

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws a
      // ClassCastException instead of the missing-view error.
      return new DialogComicReportBinding((ConstraintLayout) rootView, bgOption0, bgOtherReport,
          btnSend, closeBtn, option0, option1, option2, option3, option4, option5, option6, option7,
          otherReport, radioGroup);
    }
    // Example: if close_btn is absent, id was set to R.id.close_btn just before the break, and the
    // message ends with its full resource name in package:id/close_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    // It is thrown as a NullPointerException, so a catch for that type also catches a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
