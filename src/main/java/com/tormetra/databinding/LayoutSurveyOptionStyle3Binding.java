/*
 * Binds the layout_survey_option_style3 layout, a ConstraintLayout root holding one EditText.
 * inflate creates the tree and calls bind, which finds the editor by id and throws a
 * NullPointerException naming it if it is absent. The root is exposed both through getRoot and as
 * optionItem.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

@SuppressWarnings("all")
public final class LayoutSurveyOptionStyle3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText optionEditorStyle3;

  @NonNull
  public final ConstraintLayout optionItem;

  private LayoutSurveyOptionStyle3Binding(@NonNull ConstraintLayout rootView,
      @NonNull EditText optionEditorStyle3, @NonNull ConstraintLayout optionItem) {
    this.rootView = rootView;
    this.optionEditorStyle3 = optionEditorStyle3;
    this.optionItem = optionItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyOptionStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyOptionStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so parent only sets layout params. When attachToParent is
    // true, parent must be non-null because it receives the view below.
    View root = inflater.inflate(R.layout.layout_survey_option_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyOptionStyle3Binding bind(@NonNull View rootView) {
    // A single required child needs no labeled block. The resource name of the missing id goes
    // into the exception message.
    int id = R.id.option_editor_style3;
    EditText optionEditorStyle3 = ViewBindings.findChildViewById(rootView, id);
    if (optionEditorStyle3 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // optionItem is the root cast again, not a child found by id.
    ConstraintLayout optionItem = (ConstraintLayout) rootView;

    return new LayoutSurveyOptionStyle3Binding((ConstraintLayout) rootView, optionEditorStyle3,
        optionItem);
  }
}
