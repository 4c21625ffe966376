/*
 * Holds typed references to the six views of the dialog_survey layout under a ConstraintLayout
 * root: two image views, a button, a check box and two text views. inflate creates the view tree
 * and hands it to bind, which looks up every child by id in a fixed order. The binding is built
 * only when all six are found. A missing view stops the lookup at the first gap and raises a
 * NullPointerException naming that id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

@SuppressWarnings("all")
public final class DialogSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDialogCancel;

  @NonNull
  public final Button btnGoSurvey;

  @NonNull
  public final ImageView dialogHeader;

  @NonNull
  public final CheckBox radioButtonCancel;

  @NonNull
  public final TextView surveyDialogHint;

  @NonNull
  public final TextView surveyDialogMsg;

  /**
   * The constructor is private, so instances come only from bind, which passes non-null views for
   * every field.
   */
  private DialogSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDialogCancel, @NonNull Button btnGoSurvey,
      @NonNull ImageView dialogHeader, @NonNull CheckBox radioButtonCancel,
      @NonNull TextView surveyDialogHint, @NonNull TextView surveyDialogMsg) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnGoSurvey = btnGoSurvey;
    this.dialogHeader = dialogHeader;
    this.radioButtonCancel = radioButtonCancel;
    this.surveyDialogHint = surveyDialogHint;
    this.surveyDialogMsg = surveyDialogMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so parent only supplies layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, so the code after the block reports the first missing view. For example, if
    // btn_go_survey is absent, the header, check box and text views are never searched, and the
    // message names btn_go_survey.
    missingId: {
      id = R.id.btn_dialog_cancel;
      ImageView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_go_survey;
      Button btnGoSurvey = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSurvey == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      ImageView dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.radio_button_cancel;
      CheckBox radioButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCancel == null) {
        break missingId;
      }

      id = R.id.survey_dialog_hint;
      TextView surveyDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (surveyDialogHint == null) {
        break missingId;
      }

      id = R.id.survey_dialog_msg;
      TextView surveyDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (surveyDialogMsg == null) {
        break missingId;
      }

      return new DialogSurveyBinding((ConstraintLayout) rootView, btnDialogCancel, btnGoSurvey,
          dialogHeader, radioButtonCancel, surveyDialogHint, surveyDialogMsg);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
