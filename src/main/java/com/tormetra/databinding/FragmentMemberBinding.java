/*
 * Binds the fragment_member layout, a ConstraintLayout made of nine included sections: a header, a
 * carousel ad container and seven member sections. bind finds each section view by id and passes
 * it to that section's own binding, so every field here is itself a binding whose inner views are
 * reached through it. Lookups run in a fixed order, and the first missing section stops bind with
 * a NullPointerException naming its id. The inflate overloads just inflate the layout and call
 * bind; the result is immutable.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MemberAccountSectionBinding accountSection;

  @NonNull
  public final CloseableCarouselAdContainerBinding carouselAd;

  @NonNull
  public final MemberContactUsSectionBinding contactUsSection;

  @NonNull
  public final MemberDailyTaskSectionBinding dailyTaskSection;

  /**
   * Found under the id earn_icon_section and wrapped with the earn-coin section binding; the field
   * keeps the id's name.
   */
  @NonNull
  public final MemberEarnCoinSectionBinding earnIconSection;

  @NonNull
  public final MemberHeaderBinding header;

  @NonNull
  public final MemberOtherSectionBinding otherSection;

  @NonNull
  public final MemberRedeemCodeSectionBinding redeemCodeSection;

  @NonNull
  public final MemberSignInSectionBinding signInSection;

  private FragmentMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MemberAccountSectionBinding accountSection,
      @NonNull CloseableCarouselAdContainerBinding carouselAd,
      @NonNull MemberContactUsSectionBinding contactUsSection,
      @NonNull MemberDailyTaskSectionBinding dailyTaskSection,
      @NonNull MemberEarnCoinSectionBinding earnIconSection, @NonNull MemberHeaderBinding header,
      @NonNull MemberOtherSectionBinding otherSection,
      @NonNull MemberRedeemCodeSectionBinding redeemCodeSection,
      @NonNull MemberSignInSectionBinding signInSection) {
    this.rootView = rootView;
    this.accountSection = accountSection;
    this.carouselAd = carouselAd;
    this.contactUsSection = contactUsSection;
    this.dailyTaskSection = dailyTaskSection;
    this.earnIconSection = earnIconSection;
    this.header = header;
    this.otherSection = otherSection;
    this.redeemCodeSection = redeemCodeSection;
    this.signInSection = signInSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root reaches bind; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The nine ids are checked in alphabetical order of their names, from account_section to
    // sign_in_section; if several are missing, the earliest in that order is the one reported.
    missingId: {
      id = R.id.account_section;
      View accountSection = ViewBindings.findChildViewById(rootView, id);
      if (accountSection == null) {
        break missingId;
      }
      // Each section is bound immediately after being found, so a failure inside an earlier
      // section binding surfaces before later sections are looked up.
      MemberAccountSectionBinding binding_accountSection = MemberAccountSectionBinding.bind(accountSection);

      id = R.id.carousel_ad;
      View carouselAd = ViewBindings.findChildViewById(rootView, id);
      if (carouselAd == null) {
        break missingId;
      }
      // The carousel container is treated like the sections: required, and wrapped in its own
      // binding.
      CloseableCarouselAdContainerBinding binding_carouselAd = CloseableCarouselAdContainerBinding.bind(carouselAd);

      id = R.id.contact_us_section;
      View contactUsSection = ViewBindings.findChildViewById(rootView, id);
      if (contactUsSection == null) {
        break missingId;
      }
      MemberContactUsSectionBinding binding_contactUsSection = MemberContactUsSectionBinding.bind(contactUsSection);

      id = R.id.daily_task_section;
      View dailyTaskSection = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskSection == null) {
        break missingId;
      }
      MemberDailyTaskSectionBinding binding_dailyTaskSection = MemberDailyTaskSectionBinding.bind(dailyTaskSection);

      id = R.id.earn_icon_section;
      View earnIconSection = ViewBindings.findChildViewById(rootView, id);
      if (earnIconSection == null) {
        break missingId;
      }
      MemberEarnCoinSectionBinding binding_earnIconSection = MemberEarnCoinSectionBinding.bind(earnIconSection);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      MemberHeaderBinding binding_header = MemberHeaderBinding.bind(header);

      id = R.id.other_section;
      View otherSection = ViewBindings.findChildViewById(rootView, id);
      if (otherSection == null) {
        break missingId;
      }
      MemberOtherSectionBinding binding_otherSection = MemberOtherSectionBinding.bind(otherSection);

      id = R.id.redeem_code_section;
      View redeemCodeSection = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeSection == null) {
        break missingId;
      }
      MemberRedeemCodeSectionBinding binding_redeemCodeSection = MemberRedeemCodeSectionBinding.bind(redeemCodeSection);

      id = R.id.sign_in_section;
      View signInSection = ViewBindings.findChildViewById(rootView, id);
      if (signInSection == null) {
        break missingId;
      }
      MemberSignInSectionBinding binding_signInSection = MemberSignInSectionBinding.bind(signInSection);

      // Reached only when all nine sections are found and bound; the cast requires a
      // ConstraintLayout root.
      return new FragmentMemberBinding((ConstraintLayout) rootView, binding_accountSection,
          binding_carouselAd, binding_contactUsSection, binding_dailyTaskSection,
          binding_earnIconSection, binding_header, binding_otherSection, binding_redeemCodeSection,
          binding_signInSection);
    }
    // id holds the last id tried, e.g. R.id.header if the header was absent, giving a message
    // ending "<package>:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
