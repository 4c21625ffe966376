/*
 * Binds the layout_survey_option_style1 layout, a ConstraintLayout root holding a TextView and an
 * ImageView. inflate creates the tree and calls bind, which finds both children by id. bind
 * reports the first missing one in a NullPointerException; otherwise it builds the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

@SuppressWarnings("all")
public final class LayoutSurveyOptionStyle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionContentStyle1;

  @NonNull
  public final ImageView optionIconStyle1;

  /**
   * This field holds the root view itself under a second name. bind assigns it the same object as
   * rootView rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout optionItem;

  private LayoutSurveyOptionStyle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionContentStyle1, @NonNull ImageView optionIconStyle1,
      @NonNull ConstraintLayout optionItem) {
    this.rootView = rootView;
    this.optionContentStyle1 = optionContentStyle1;
    this.optionIconStyle1 = optionIconStyle1;
    this.optionItem = optionItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyOptionStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyOptionStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so parent only sets layout params. When attachToParent is
    // true, parent must be non-null because it receives the view below.
    View root = inflater.inflate(R.layout.layout_survey_option_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyOptionStyle1Binding bind(@NonNull View rootView) {
    int id;
    // If option_content_style1 is missing, the break leaves id at that value, the icon is never
    // searched, and the message names option_content_style1.
    missingId: {
      id = R.id.option_content_style1;
      TextView optionContentStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (optionContentStyle1 == null) {
        break missingId;
      }

      id = R.id.option_icon_style1;
      ImageView optionIconStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (optionIconStyle1 == null) {
        break missingId;
      }

      // There is no lookup for optionItem: it is the root cast once more, so optionItem and
      // getRoot() return the same view.
      ConstraintLayout optionItem = (ConstraintLayout) rootView;

      return new LayoutSurveyOptionStyle1Binding((ConstraintLayout) rootView,
          optionContentStyle1, optionIconStyle1, optionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
