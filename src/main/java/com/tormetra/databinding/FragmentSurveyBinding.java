/*
 * Binds the fragment_survey layout, a LinearLayout root whose children include a button, a
 * ConstraintLayout content area, two text views, an image view and a toolbar. bind resolves each
 * child by id in order. For the toolbar, it wraps the found view with ToolbarBinding.bind, so
 * callers reach the toolbar through a nested binding rather than a plain View. Any id that cannot
 * be found stops the process with a NullPointerException naming it.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

@SuppressWarnings("all")
public final class FragmentSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDoneSurvey;

  @NonNull
  public final ConstraintLayout surveyContent;

  @NonNull
  public final TextView surveyHint;

  @NonNull
  public final TextView surveyMsg;

  @NonNull
  public final ImageView surveyTitle;

  /**
   * This is a nested binding for the toolbar, built from the view with id survey_toolbar rather
   * than a direct widget reference.
   */
  @NonNull
  public final ToolbarBinding surveyToolbar;

  private FragmentSurveyBinding(@NonNull LinearLayout rootView, @NonNull Button btnDoneSurvey,
      @NonNull ConstraintLayout surveyContent, @NonNull TextView surveyHint,
      @NonNull TextView surveyMsg, @NonNull ImageView surveyTitle,
      @NonNull ToolbarBinding surveyToolbar) {
    this.rootView = rootView;
    this.btnDoneSurvey = btnDoneSurvey;
    this.surveyContent = surveyContent;
    this.surveyHint = surveyHint;
    this.surveyMsg = surveyMsg;
    this.surveyTitle = surveyTitle;
    this.surveyToolbar = surveyToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so parent only sets layout params. When attachToParent is
    // true, the parent is added to once below and must be non-null.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first null. id then still holds that view's
    // id, which the code after this block turns into the error message.
    missingId: {
      id = R.id.btn_done_survey;
      Button btnDoneSurvey = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneSurvey == null) {
        break missingId;
      }

      id = R.id.survey_content;
      ConstraintLayout surveyContent = ViewBindings.findChildViewById(rootView, id);
      if (surveyContent == null) {
        break missingId;
      }

      id = R.id.survey_hint;
      TextView surveyHint = ViewBindings.findChildViewById(rootView, id);
      if (surveyHint == null) {
        break missingId;
      }

      id = R.id.survey_msg;
      TextView surveyMsg = ViewBindings.findChildViewById(rootView, id);
      if (surveyMsg == null) {
        break missingId;
      }

      id = R.id.survey_title;
      ImageView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      id = R.id.survey_toolbar;
      // This view is fetched as a plain View because it only serves as the root handed to
      // ToolbarBinding.bind. A null here is reported under survey_toolbar before that call is
      // made.
      View surveyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (surveyToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_surveyToolbar = ToolbarBinding.bind(surveyToolbar);

      return new FragmentSurveyBinding((LinearLayout) rootView, btnDoneSurvey, surveyContent,
          surveyHint, surveyMsg, surveyTitle, binding_surveyToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
