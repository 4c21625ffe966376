/*
 * Binds the buy_desc_section layout, a CardView root holding five numbered ShapeableImageView and
 * TextView items plus three more texts for the plan description title, pay title and pay
 * description. inflate builds the card, optionally attaches it, and delegates to bind. bind
 * resolves all thirteen children in a fixed order and only then creates the binding through the
 * private constructor. Because the constructor is private, every instance comes from bind, so each
 * field a caller sees points at a view that was found.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class BuyDescSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The image fields ivDescItem1 to ivDescItem5 share their numbering with tvDescItem1 to
   * tvDescItem5, and the layout IDs iv_desc_item1 to 5 and tv_desc_item1 to 5 follow the same
   * numbers.
   */
  @NonNull
  public final ShapeableImageView ivDescItem1;

  @NonNull
  public final ShapeableImageView ivDescItem2;

  @NonNull
  public final ShapeableImageView ivDescItem3;

  @NonNull
  public final ShapeableImageView ivDescItem4;

  @NonNull
  public final ShapeableImageView ivDescItem5;

  @NonNull
  public final TextView tvDescItem1;

  @NonNull
  public final TextView tvDescItem2;

  @NonNull
  public final TextView tvDescItem3;

  @NonNull
  public final TextView tvDescItem4;

  @NonNull
  public final TextView tvDescItem5;

  @NonNull
  public final TextView tvPlanDescTitle;

  @NonNull
  public final TextView tvPlanPayDesc;

  @NonNull
  public final TextView tvPlanPayTitle;

  /**
   * Parameter order matches the call in bind: five images, five item texts, then the three plan
   * texts. All eight TextView parameters share one type, so reordering one side without the other
   * would compile and silently swap views.
   */
  private BuyDescSectionBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView ivDescItem1, @NonNull ShapeableImageView ivDescItem2,
      @NonNull ShapeableImageView ivDescItem3, @NonNull ShapeableImageView ivDescItem4,
      @NonNull ShapeableImageView ivDescItem5, @NonNull TextView tvDescItem1,
      @NonNull TextView tvDescItem2, @NonNull TextView tvDescItem3, @NonNull TextView tvDescItem4,
      @NonNull TextView tvDescItem5, @NonNull TextView tvPlanDescTitle,
      @NonNull TextView tvPlanPayDesc, @NonNull TextView tvPlanPayTitle) {
    this.rootView = rootView;
    this.ivDescItem1 = ivDescItem1;
    this.ivDescItem2 = ivDescItem2;
    this.ivDescItem3 = ivDescItem3;
    this.ivDescItem4 = ivDescItem4;
    this.ivDescItem5 = ivDescItem5;
    this.tvDescItem1 = tvDescItem1;
    this.tvDescItem2 = tvDescItem2;
    this.tvDescItem3 = tvDescItem3;
    this.tvDescItem4 = tvDescItem4;
    this.tvDescItem5 = tvDescItem5;
    this.tvPlanDescTitle = tvPlanDescTitle;
    this.tvPlanPayDesc = tvPlanPayDesc;
    this.tvPlanPayTitle = tvPlanPayTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyDescSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyDescSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.buy_desc_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyDescSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run images first, then item texts, then plan texts. When several children are
      // missing, the message names only the first in this order. For example, with iv_desc_item3
      // and tv_desc_item1 both absent, it names iv_desc_item3.
      id = R.id.iv_desc_item1;
      ShapeableImageView ivDescItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDescItem1 == null) {
        break missingId;
      }

      id = R.id.iv_desc_item2;
      ShapeableImageView ivDescItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDescItem2 == null) {
        break missingId;
      }

      id = R.id.iv_desc_item3;
      ShapeableImageView ivDescItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDescItem3 == null) {
        break missingId;
      }

      id = R.id.iv_desc_item4;
      ShapeableImageView ivDescItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDescItem4 == null) {
        break missingId;
      }

      id = R.id.iv_desc_item5;
      ShapeableImageView ivDescItem5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDescItem5 == null) {
        break missingId;
      }

      id = R.id.tv_desc_item1;
      TextView tvDescItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescItem1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_item2;
      TextView tvDescItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescItem2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_item3;
      TextView tvDescItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescItem3 == null) {
        break missingId;
      }

      id = R.id.tv_desc_item4;
      TextView tvDescItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescItem4 == null) {
        break missingId;
      }

      id = R.id.tv_desc_item5;
      TextView tvDescItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescItem5 == null) {
        break missingId;
      }

      id = R.id.tv_plan_desc_title;
      TextView tvPlanDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_pay_desc;
      TextView tvPlanPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_plan_pay_title;
      TextView tvPlanPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPayTitle == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException here, even
      // after all thirteen children were found.
      return new BuyDescSectionBinding((CardView) rootView, ivDescItem1, ivDescItem2, ivDescItem3,
          ivDescItem4, ivDescItem5, tvDescItem1, tvDescItem2, tvDescItem3, tvDescItem4, tvDescItem5,
          tvPlanDescTitle, tvPlanPayDesc, tvPlanPayTitle);
    }
    // id is left at the lookup that failed, so the message names that view rather than the last
    // successful one, in the readable package:type/name form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
