/*
 * Wraps the friend invite layout so callers reach its twenty-three child views through typed final
 * fields instead of repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds every child by id and throws NullPointerException naming the first id
 * it cannot find; otherwise it passes all the views to the private constructor. The instance holds
 * no other state, and getRoot returns the ConstraintLayout that every field lives under.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

/**
 * 邀請好友 layout (fragment_friend_invite.xml) 的 ViewBinding
 */
public final class FragmentFriendInviteBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it must be a
   * ConstraintLayout because bind casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor from a view that bind has already found, so
   * none is null after construction, and being final, a binding keeps the same views for its whole
   * lifetime.
   */
  @NonNull
  public final TextView answerFourth;

  @NonNull
  public final TextView answerOne;

  @NonNull
  public final TextView answerThird;

  @NonNull
  public final TextView answerTwo1;

  @NonNull
  public final TextView answerTwo2;

  @NonNull
  public final TextView answerTwo3;

  @NonNull
  public final TextView answerTwo4;

  /**
   * The declared field types must match the widget classes in the layout, because each lookup
   * result is cast on assignment in bind; a mismatch fails there with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView invitationCode;

  @NonNull
  public final ImageView invitationCodeBg;

  @NonNull
  public final TextView invitationHint;

  @NonNull
  public final ImageView invitationQrcode;

  @NonNull
  public final TextView invitedNumber;

  /**
   * Declared as CardView, so the element with this id has to be a CardView or subclass for bind to
   * succeed.
   */
  @NonNull
  public final CardView qrcodeBg;

  @NonNull
  public final TextView questionFourth;

  @NonNull
  public final TextView questionOne;

  @NonNull
  public final TextView questionThird;

  @NonNull
  public final TextView questionTwo;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final TextView shareInvitationBtn;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, and the layout must use
   * the same class for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which has confirmed every
   * argument exists; parameters follow the same alphabetical order the lookups run in.
   */
  private FragmentFriendInviteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answerFourth,
      @NonNull TextView answerOne, @NonNull TextView answerThird, @NonNull TextView answerTwo1,
      @NonNull TextView answerTwo2, @NonNull TextView answerTwo3, @NonNull TextView answerTwo4,
      @NonNull ImageView backBtn, @NonNull TextView desc, @NonNull TextView invitationCode,
      @NonNull ImageView invitationCodeBg, @NonNull TextView invitationHint,
      @NonNull ImageView invitationQrcode, @NonNull TextView invitedNumber,
      @NonNull CardView qrcodeBg, @NonNull TextView questionFourth, @NonNull TextView questionOne,
      @NonNull TextView questionThird, @NonNull TextView questionTwo, @NonNull TextView ruleTitle,
      @NonNull TextView shareInvitationBtn, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.answerFourth = answerFourth;
    this.answerOne = answerOne;
    this.answerThird = answerThird;
    this.answerTwo1 = answerTwo1;
    this.answerTwo2 = answerTwo2;
    this.answerTwo3 = answerTwo3;
    this.answerTwo4 = answerTwo4;
    this.backBtn = backBtn;
    this.desc = desc;
    this.invitationCode = invitationCode;
    this.invitationCodeBg = invitationCodeBg;
    this.invitationHint = invitationHint;
    this.invitationQrcode = invitationQrcode;
    this.invitedNumber = invitedNumber;
    this.qrcodeBg = qrcodeBg;
    this.questionFourth = questionFourth;
    this.questionOne = questionOne;
    this.questionThird = questionThird;
    this.questionTwo = questionTwo;
    this.ruleTitle = ruleTitle;
    this.shareInvitationBtn = shareInvitationBtn;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's XML layout params are not resolved against any
    // container; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because with true LayoutInflater
    // returns the parent instead of the inflated root, and bind needs the layout's own root; the
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_friend_invite, parent, false);
    // Attaching is done by hand after inflation, and addView is called on parent directly, so
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required child is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentFriendInviteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // Each lookup stores its id before searching, so a break carries out exactly the id that
    // failed. Lookups run in alphabetical id order: if both desc and title are absent, desc is
    // checked first and is the one named in the error.
    missingId: {
      id = R.id.answerFourth;
      TextView answerFourth = ViewBindings.findChildViewById(rootView, id);
      if (answerFourth == null) {
        break missingId;
      }

      id = R.id.answerOne;
      TextView answerOne = ViewBindings.findChildViewById(rootView, id);
      if (answerOne == null) {
        break missingId;
      }

      id = R.id.answerThird;
      TextView answerThird = ViewBindings.findChildViewById(rootView, id);
      if (answerThird == null) {
        break missingId;
      }

      id = R.id.answerTwo1;
      TextView answerTwo1 = ViewBindings.findChildViewById(rootView, id);
      if (answerTwo1 == null) {
        break missingId;
      }

      id = R.id.answerTwo2;
      TextView answerTwo2 = ViewBindings.findChildViewById(rootView, id);
      if (answerTwo2 == null) {
        break missingId;
      }

      id = R.id.answerTwo3;
      TextView answerTwo3 = ViewBindings.findChildViewById(rootView, id);
      if (answerTwo3 == null) {
        break missingId;
      }

      id = R.id.answerTwo4;
      TextView answerTwo4 = ViewBindings.findChildViewById(rootView, id);
      if (answerTwo4 == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.invitationCode;
      TextView invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.invitationCodeBg;
      ImageView invitationCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeBg == null) {
        break missingId;
      }

      id = R.id.invitationHint;
      TextView invitationHint = ViewBindings.findChildViewById(rootView, id);
      if (invitationHint == null) {
        break missingId;
      }

      id = R.id.invitationQrcode;
      ImageView invitationQrcode = ViewBindings.findChildViewById(rootView, id);
      if (invitationQrcode == null) {
        break missingId;
      }

      id = R.id.invitedNumber;
      TextView invitedNumber = ViewBindings.findChildViewById(rootView, id);
      if (invitedNumber == null) {
        break missingId;
      }

      id = R.id.qrcodeBg;
      CardView qrcodeBg = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeBg == null) {
        break missingId;
      }

      id = R.id.questionFourth;
      TextView questionFourth = ViewBindings.findChildViewById(rootView, id);
      if (questionFourth == null) {
        break missingId;
      }

      id = R.id.questionOne;
      TextView questionOne = ViewBindings.findChildViewById(rootView, id);
      if (questionOne == null) {
        break missingId;
      }

      id = R.id.questionThird;
      TextView questionThird = ViewBindings.findChildViewById(rootView, id);
      if (questionThird == null) {
        break missingId;
      }

      id = R.id.questionTwo;
      TextView questionTwo = ViewBindings.findChildViewById(rootView, id);
      if (questionTwo == null) {
        break missingId;
      }

      id = R.id.ruleTitle;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.shareInvitationBtn;
      TextView shareInvitationBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareInvitationBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the root cast happens here, so a
      // layout whose root is another type fails with ClassCastException after the children were
      // found.
      return new FragmentFriendInviteBinding((ConstraintLayout) rootView, answerFourth, answerOne,
          answerThird, answerTwo1, answerTwo2, answerTwo3, answerTwo4, backBtn, desc, invitationCode,
          invitationCodeBg, invitationHint, invitationQrcode, invitedNumber, qrcodeBg,
          questionFourth, questionOne, questionThird, questionTwo, ruleTitle, shareInvitationBtn,
          title, toolbar);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code catching a
    // layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
