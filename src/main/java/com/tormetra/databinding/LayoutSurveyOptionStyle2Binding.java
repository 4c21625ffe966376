/*
 * Binds the layout_survey_option_style2 layout, a ConstraintLayout root holding a TextView, an
 * EditText and an ImageView. inflate creates the tree and calls bind, which resolves the three
 * children by id in that order. bind stops at the first one missing with a NullPointerException
 * naming it. Otherwise it returns a binding in which optionItem is the root itself.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

@SuppressWarnings("all")
public final class LayoutSurveyOptionStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionContentStyle2;

  @NonNull
  public final EditText optionEditorStyle2;

  @NonNull
  public final ImageView optionIconStyle2;

  /**
   * This is the same object as rootView; bind sets both fields from the one root view.
   */
  @NonNull
  public final ConstraintLayout optionItem;

  private LayoutSurveyOptionStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionContentStyle2, @NonNull EditText optionEditorStyle2,
      @NonNull ImageView optionIconStyle2, @NonNull ConstraintLayout optionItem) {
    this.rootView = rootView;
    this.optionContentStyle2 = optionContentStyle2;
    this.optionEditorStyle2 = optionEditorStyle2;
    this.optionIconStyle2 = optionIconStyle2;
    this.optionItem = optionItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyOptionStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyOptionStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so parent only supplies layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.layout_survey_option_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyOptionStyle2Binding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the error. If both the editor and the icon are missing, only
    // option_editor_style2 is reported, since the break happens at the first null.
    missingId: {
      id = R.id.option_content_style2;
      TextView optionContentStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (optionContentStyle2 == null) {
        break missingId;
      }

      id = R.id.option_editor_style2;
      EditText optionEditorStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (optionEditorStyle2 == null) {
        break missingId;
      }

      id = R.id.option_icon_style2;
      ImageView optionIconStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (optionIconStyle2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws a
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout optionItem = (ConstraintLayout) rootView;

      return new LayoutSurveyOptionStyle2Binding((ConstraintLayout) rootView,
          optionContentStyle2, optionEditorStyle2, optionIconStyle2, optionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
