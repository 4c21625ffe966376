/*
 * Binds the fiction report dialog layout. bind finds seven child views by id (a send button, four
 * radio options, a text field and the radio group) and keeps them in public final fields. Unlike
 * the comic report binding, it has no close button or background views, so a layout holding only
 * these seven passes.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

/**
 * Binding for dialog_fiction_report.
 */
public final class DialogFictionReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final RadioButton option0;

  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final EditText otherReport;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Private, so every instance comes from bind with all seven views found.
   */
  private DialogFictionReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull RadioButton option0, @NonNull RadioButton option1, @NonNull RadioButton option2,
      @NonNull RadioButton option3, @NonNull EditText otherReport, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.option0 = option0;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.otherReport = otherReport;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFictionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFictionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by addView only when attachToParent is true; a null
    // parent in that case throws.
    View root = inflater.inflate(R.layout.dialog_fiction_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFictionReportBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error below, with id left at the view
    // that was missing.
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names btn_send
      // before the others.
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new DialogFictionReportBinding((ConstraintLayout) rootView, btnSend, option0, option1,
          option2, option3, otherReport, radioGroup);
    }
    // Turns the missing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
