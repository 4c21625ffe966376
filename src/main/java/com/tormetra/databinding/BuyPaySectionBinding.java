/*
 * Holds typed references into the buy_pay_section layout: a ConstraintLayout root with a divider
 * image, a section icon, a title text and the RadioGroup payment_group. Both inflate overloads end
 * in bind, which resolves the four children and fails with the first missing ID. bind also accepts
 * roots inflated elsewhere.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class BuyPaySectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dividerLine;

  /**
   * Only the group itself is bound. Any radio buttons inside it have no fields here and must be
   * reached through the group.
   */
  @NonNull
  public final RadioGroup paymentGroup;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionTitle;

  private BuyPaySectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dividerLine,
      @NonNull RadioGroup paymentGroup, @NonNull ImageView sectionIcon,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.paymentGroup = paymentGroup;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyPaySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyPaySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent provide layout params only. The manual addView
    // below then attaches when asked, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.buy_pay_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyPaySectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.payment_group;
      RadioGroup paymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentGroup == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BuyPaySectionBinding((ConstraintLayout) rootView, dividerLine, paymentGroup,
          sectionIcon, sectionTitle);
    }
    // id is left at the failed lookup, so the message names that view, not the last one found
    // successfully.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
