/*
 * Binds the views of the fragment_redeem_campaign layout to typed, non-null fields. Both inflate
 * overloads route to bind, which requires five views by id and throws a NullPointerException
 * naming the first one absent. Only when all five are found does it create the instance through
 * the private constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentRedeemCampaignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id back_btn; field names here do not always match the id spelling, so search
   * the layout by the id used in bind.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText editCampaignCode;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final MaterialButton redeemCampaignBtn;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRedeemCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull EditText editCampaignCode, @NonNull TextView errorHint,
      @NonNull MaterialButton redeemCampaignBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.editCampaignCode = editCampaignCode;
    this.errorHint = errorHint;
    this.redeemCampaignBtn = redeemCampaignBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which always gets false; the root is added
    // below only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeem_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemCampaignBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.edit_campaignCode;
      EditText editCampaignCode = ViewBindings.findChildViewById(rootView, id);
      if (editCampaignCode == null) {
        break missingId;
      }

      id = R.id.errorHint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.redeemCampaignBtn;
      MaterialButton redeemCampaignBtn = ViewBindings.findChildViewById(rootView, id);
      if (redeemCampaignBtn == null) {
        break missingId;
      }

      // A view with this id that is not an androidx.appcompat Toolbar fails with a
      // ClassCastException on this assignment, not with the missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the ConstraintLayout cast throws
      // ClassCastException if the root has another type.
      return new FragmentRedeemCampaignBinding((ConstraintLayout) rootView, backBtn, editCampaignCode,
          errorHint, redeemCampaignBtn, toolbar);
    }
    // For example, with only errorHint absent, the message ends with id/errorHint in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
