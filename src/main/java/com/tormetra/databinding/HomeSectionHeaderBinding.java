/*
 * Binds a home section header: a ConstraintLayout root with a title, an icon, a divider and two
 * further text views, headerMoreButton and refreshButton. inflate creates the tree, and bind looks
 * up all five children in order. It returns the binding only when every child exists; otherwise it
 * throws a NullPointerException with the resource name of the first absent id.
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

public final class HomeSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The typed assignment in bind throws ClassCastException if the view with this id is not a
   * TextView.
   */
  @NonNull
  public final TextView headerMoreButton;

  @NonNull
  public final TextView refreshButton;

  /**
   * A plain View, so any widget type with the id section_divider is accepted.
   */
  @NonNull
  public final View sectionDivider;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionTitle;

  private HomeSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerMoreButton, @NonNull TextView refreshButton,
      @NonNull View sectionDivider, @NonNull ImageView sectionIcon, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.headerMoreButton = headerMoreButton;
    this.refreshButton = refreshButton;
    this.sectionDivider = sectionDivider;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only shapes the layout params; the attach step
    // below needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.home_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is header_more_button, refreshButton, section_divider, section_icon,
    // section_title; for example, with only section_icon and section_title missing, the message
    // names section_icon.
    missingId: {
      id = R.id.header_more_button;
      TextView headerMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (headerMoreButton == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.section_divider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.section_icon;
      ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new HomeSectionHeaderBinding((ConstraintLayout) rootView, headerMoreButton,
          refreshButton, sectionDivider, sectionIcon, sectionTitle);
    }
    // getResourceName yields the full package:type/name string for id, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
