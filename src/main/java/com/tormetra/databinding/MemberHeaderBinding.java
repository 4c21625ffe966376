/*
 * Binds the member_header layout's nineteen child views to typed final fields for code that fills
 * in and reacts to the header. inflate creates the layout, optionally attaches it to a parent, and
 * then calls bind; a caller that already has a root calls bind directly. bind looks up each id in
 * a fixed order and returns an instance only when all nineteen are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The root is cast to ConstraintLayout only
 * after every lookup has passed.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

/**
 * Instances are immutable holders: each field is final and set once by the private constructor,
 * which only bind calls.
 */
public final class MemberHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView bgLevelTag;

  @NonNull
  public final Button bindButton;

  @NonNull
  public final TextView coin;

  /**
   * Declared as ImageView here, while MemberDailyTaskSectionBinding and
   * MemberEarnCoinSectionBinding type divider_line as plain View; the typed assignment in bind
   * makes the view's class in this layout matter.
   */
  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ImageView headerBg;

  /**
   * Its resource id is headerInfoGroup, not the underscore form the other ids use, so a change to
   * the layout must keep that exact spelling for bind to find it.
   */
  @NonNull
  public final LinearLayout headerInfoGroup;

  @NonNull
  public final ImageView headerTopBar;

  @NonNull
  public final TextView levelTag;

  @NonNull
  public final TextView memberId;

  /**
   * Typed as TextView, so bind accepts a TextView or any subclass for member_name_btn.
   */
  @NonNull
  public final TextView memberNameBtn;

  @NonNull
  public final TextView memberStatusInfo;

  @NonNull
  public final ImageButton noticeBtn;

  /**
   * Must be a ShapeableImageView in the layout, as must redeem_coin_btn and avatar, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView noticeDot;

  @NonNull
  public final ShapeableImageView redeemCoinBtn;

  /**
   * refresh_btn and upgrade_vip_btn must be LottieAnimationView instances in the layout, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView refreshBtn;

  @NonNull
  public final TextView tagCoupon;

  @NonNull
  public final TextView tvRedeemCoinHint;

  @NonNull
  public final LottieAnimationView upgradeVipBtn;

  /**
   * Parameters are positional and in the same order in which bind finds the views, so adding or
   * reordering a view means changing both this signature and the call in bind.
   */
  private MemberHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull ImageView bgLevelTag, @NonNull Button bindButton, @NonNull TextView coin,
      @NonNull ImageView dividerLine, @NonNull ImageView headerBg,
      @NonNull LinearLayout headerInfoGroup, @NonNull ImageView headerTopBar,
      @NonNull TextView levelTag, @NonNull TextView memberId, @NonNull TextView memberNameBtn,
      @NonNull TextView memberStatusInfo, @NonNull ImageButton noticeBtn,
      @NonNull ShapeableImageView noticeDot, @NonNull ShapeableImageView redeemCoinBtn,
      @NonNull LottieAnimationView refreshBtn, @NonNull TextView tagCoupon,
      @NonNull TextView tvRedeemCoinHint, @NonNull LottieAnimationView upgradeVipBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgLevelTag = bgLevelTag;
    this.bindButton = bindButton;
    this.coin = coin;
    this.dividerLine = dividerLine;
    this.headerBg = headerBg;
    this.headerInfoGroup = headerInfoGroup;
    this.headerTopBar = headerTopBar;
    this.levelTag = levelTag;
    this.memberId = memberId;
    this.memberNameBtn = memberNameBtn;
    this.memberStatusInfo = memberStatusInfo;
    this.noticeBtn = noticeBtn;
    this.noticeDot = noticeDot;
    this.redeemCoinBtn = redeemCoinBtn;
    this.refreshBtn = refreshBtn;
    this.tagCoupon = tagCoupon;
    this.tvRedeemCoinHint = tvRedeemCoinHint;
    this.upgradeVipBtn = upgradeVipBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, which bind needs; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.member_header, parent, false);
    // When true, this needs a non-null parent. The view is added before bind runs, so if a lookup
    // then fails, the view stays attached to the parent even though the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberHeaderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Worked case: if tag_coupon is missing, sixteen lookups succeed first, the seventeenth leaves
    // the block with id set to R.id.tag_coupon, and that id's name goes into the message.
    missingId: {
      id = R.id.avatar;
      // The result is cast to ShapeableImageView on assignment, so a view of another class with
      // this id throws ClassCastException rather than taking the missing-id path.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_level_tag;
      ImageView bgLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelTag == null) {
        break missingId;
      }

      id = R.id.bind_button;
      Button bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.header_bg;
      ImageView headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.headerInfoGroup;
      LinearLayout headerInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoGroup == null) {
        break missingId;
      }

      id = R.id.header_top_bar;
      ImageView headerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (headerTopBar == null) {
        break missingId;
      }

      id = R.id.level_tag;
      TextView levelTag = ViewBindings.findChildViewById(rootView, id);
      if (levelTag == null) {
        break missingId;
      }

      id = R.id.member_id;
      TextView memberId = ViewBindings.findChildViewById(rootView, id);
      if (memberId == null) {
        break missingId;
      }

      id = R.id.member_name_btn;
      TextView memberNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberNameBtn == null) {
        break missingId;
      }

      id = R.id.member_status_info;
      TextView memberStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberStatusInfo == null) {
        break missingId;
      }

      id = R.id.notice_btn;
      ImageButton noticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeBtn == null) {
        break missingId;
      }

      id = R.id.notice_dot;
      ShapeableImageView noticeDot = ViewBindings.findChildViewById(rootView, id);
      if (noticeDot == null) {
        break missingId;
      }

      id = R.id.redeem_coin_btn;
      ShapeableImageView redeemCoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (redeemCoinBtn == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      LottieAnimationView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.tag_coupon;
      TextView tagCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tagCoupon == null) {
        break missingId;
      }

      id = R.id.tv_redeem_coin_hint;
      TextView tvRedeemCoinHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCoinHint == null) {
        break missingId;
      }

      id = R.id.upgrade_vip_btn;
      LottieAnimationView upgradeVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVipBtn == null) {
        break missingId;
      }

      // Reached only if all nineteen lookups found a view. The root cast here runs after them, so
      // a missing id is reported before a root of the wrong class would be.
      return new MemberHeaderBinding((ConstraintLayout) rootView, avatar, bgLevelTag, bindButton,
          coin, dividerLine, headerBg, headerInfoGroup, headerTopBar, levelTag, memberId,
          memberNameBtn, memberStatusInfo, noticeBtn, noticeDot, redeemCoinBtn, refreshBtn,
          tagCoupon, tvRedeemCoinHint, upgradeVipBtn);
    }
    // For example, "com.tormetra:id/notice_dot".
    String missingId = rootView.getResources().getResourceName(id);
    // The message text comes from getResourceName on the root view's resources, so it names the id
    // as those resources know it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
