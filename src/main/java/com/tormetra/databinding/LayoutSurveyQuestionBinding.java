/*
 * Gives typed access to the views of the layout_survey_question layout. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up the two required text views by id
 * and stores them, with the root, in fields that never change after construction. The root must be
 * a ConstraintLayout, and questionView is the root itself rather than a separate child.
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

public final class LayoutSurveyQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionMsg;

  @NonNull
  public final TextView questionNumber;

  /**
   * Same object as rootView: bind passes the root for both constructor arguments, so no child
   * lookup happens for this field.
   */
  @NonNull
  public final ConstraintLayout questionView;

  private LayoutSurveyQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionMsg, @NonNull TextView questionNumber,
      @NonNull ConstraintLayout questionView) {
    this.rootView = rootView;
    this.questionMsg = questionMsg;
    this.questionNumber = questionNumber;
    this.questionView = questionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done by the explicit addView below, so bind always receives the new root and not the parent.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_survey_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view that
    // was not found, and the code after the block puts that resource name in the exception.
    missingId: {
      id = R.id.questionMsg;
      TextView questionMsg = ViewBindings.findChildViewById(rootView, id);
      if (questionMsg == null) {
        break missingId;
      }

      id = R.id.questionNumber;
      TextView questionNumber = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber == null) {
        break missingId;
      }

      // No lookup is done here; a root of any other type fails this cast with ClassCastException.
      ConstraintLayout questionView = (ConstraintLayout) rootView;

      return new LayoutSurveyQuestionBinding((ConstraintLayout) rootView, questionMsg,
          questionNumber, questionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
