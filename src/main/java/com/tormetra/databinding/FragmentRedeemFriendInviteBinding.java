/*
 * Binds the views of the fragment_redeem_friend_invite layout to ten typed, non-null fields. The
 * inflate overloads inflate the layout and pass its root to bind, which looks up each id in a
 * fixed order. The first absent id ends binding with a NullPointerException naming it; otherwise
 * all views go to the private constructor. Instances therefore never hold a null field.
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

public final class FragmentRedeemFriendInviteBinding implements ViewBinding {
  /**
   * Root typed as ConstraintLayout; bind casts its argument to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView bgFriendInvitation;

  @NonNull
  public final EditText editInvitationCode;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final MaterialButton invitationButton;

  @NonNull
  public final TextView invitationDesc;

  @NonNull
  public final TextView invitationReward;

  @NonNull
  public final TextView invitationTitle;

  @NonNull
  public final MaterialButton redeemInvitationBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes views that bind has already checked as non-null and does no checks itself; being
   * private, it is reached only through bind.
   */
  private FragmentRedeemFriendInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView bgFriendInvitation,
      @NonNull EditText editInvitationCode, @NonNull TextView errorHint,
      @NonNull MaterialButton invitationButton, @NonNull TextView invitationDesc,
      @NonNull TextView invitationReward, @NonNull TextView invitationTitle,
      @NonNull MaterialButton redeemInvitationBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bgFriendInvitation = bgFriendInvitation;
    this.editInvitationCode = editInvitationCode;
    this.errorHint = errorHint;
    this.invitationButton = invitationButton;
    this.invitationDesc = invitationDesc;
    this.invitationReward = invitationReward;
    this.invitationTitle = invitationTitle;
    this.redeemInvitationBtn = redeemInvitationBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters and stays unattached.
   */
  @NonNull
  public static FragmentRedeemFriendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemFriendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout root; with true the inflater would
    // return parent instead, and bind would search and cast the wrong view. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_redeem_friend_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemFriendInviteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bgFriendInvitation;
      ImageView bgFriendInvitation = ViewBindings.findChildViewById(rootView, id);
      if (bgFriendInvitation == null) {
        break missingId;
      }

      // The id is edit_invitationCode while the field is editInvitationCode; search the layout by
      // the id spelled here.
      id = R.id.edit_invitationCode;
      EditText editInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (editInvitationCode == null) {
        break missingId;
      }

      id = R.id.errorHint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.invitationButton;
      MaterialButton invitationButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationButton == null) {
        break missingId;
      }

      id = R.id.invitationDesc;
      TextView invitationDesc = ViewBindings.findChildViewById(rootView, id);
      if (invitationDesc == null) {
        break missingId;
      }

      id = R.id.invitationReward;
      TextView invitationReward = ViewBindings.findChildViewById(rootView, id);
      if (invitationReward == null) {
        break missingId;
      }

      // Order matters for diagnosis: if invitationTitle and toolbar are both missing, the block is
      // left here and only invitationTitle is reported.
      id = R.id.invitationTitle;
      TextView invitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (invitationTitle == null) {
        break missingId;
      }

      id = R.id.redeemInvitationBtn;
      MaterialButton redeemInvitationBtn = ViewBindings.findChildViewById(rootView, id);
      if (redeemInvitationBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the TextView or
      // MaterialButton type, so a misplaced one would still compile and bind the wrong view to a
      // field.
      return new FragmentRedeemFriendInviteBinding((ConstraintLayout) rootView, backBtn,
          bgFriendInvitation, editInvitationCode, errorHint, invitationButton, invitationDesc,
          invitationReward, invitationTitle, redeemInvitationBtn, toolbar);
    }
    // getResourceName yields a package:type/entry name, so the message ends with id/ followed by
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
