/*
 * Holds typed references to the views of the fragment_member_level_intro layout: a
 * ConstraintLayout root with bronze, silver and gold groups, a close button, a heading and two
 * text lines. Callers get an instance from inflate, which builds the view tree and passes it to
 * bind, or from bind on a tree that already exists. bind looks up every child by ID in a fixed
 * order and calls the private constructor only after all of them are found, so each field of a
 * returned instance is non-null. The instance keeps no state beyond these final references.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentMemberLevelIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each tier (bronze, gold, silver) has four fields: a CardView container, an ImageView icon and
   * two TextViews for title and description. The fields are in alphabetical order, so a tier's
   * views sit together, but the tiers are not listed by rank.
   */
  @NonNull
  public final TextView bronzeDesc;

  @NonNull
  public final ImageView bronzeIcon;

  @NonNull
  public final CardView bronzeInfo;

  @NonNull
  public final TextView bronzeTitle;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView dailyTaskText;

  @NonNull
  public final TextView goldDesc;

  @NonNull
  public final ImageView goldIcon;

  @NonNull
  public final CardView goldInfo;

  @NonNull
  public final TextView goldTitle;

  @NonNull
  public final TextView redeemCoinText;

  @NonNull
  public final TextView silverDesc;

  @NonNull
  public final ImageView silverIcon;

  @NonNull
  public final CardView silverInfo;

  @NonNull
  public final TextView silverTitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. The
   * argument order must match the call at the end of bind, because several neighbouring parameters
   * share a type and a swap would still compile.
   */
  private FragmentMemberLevelIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bronzeDesc, @NonNull ImageView bronzeIcon, @NonNull CardView bronzeInfo,
      @NonNull TextView bronzeTitle, @NonNull ImageView btnClose, @NonNull TextView dailyTaskText,
      @NonNull TextView goldDesc, @NonNull ImageView goldIcon, @NonNull CardView goldInfo,
      @NonNull TextView goldTitle, @NonNull TextView redeemCoinText, @NonNull TextView silverDesc,
      @NonNull ImageView silverIcon, @NonNull CardView silverInfo, @NonNull TextView silverTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bronzeDesc = bronzeDesc;
    this.bronzeIcon = bronzeIcon;
    this.bronzeInfo = bronzeInfo;
    this.bronzeTitle = bronzeTitle;
    this.btnClose = btnClose;
    this.dailyTaskText = dailyTaskText;
    this.goldDesc = goldDesc;
    this.goldIcon = goldIcon;
    this.goldInfo = goldInfo;
    this.goldTitle = goldTitle;
    this.redeemCoinText = redeemCoinText;
    this.silverDesc = silverDesc;
    this.silverIcon = silverIcon;
    this.silverInfo = silverInfo;
    this.silverTitle = silverTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberLevelIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberLevelIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets the inflater build layout
    // params for the root. Attaching is done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_member_level_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMemberLevelIntroBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; its ID is reported in the exception below.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // that was not found. For example, if bronze_desc and bronze_icon exist but bronze_info does
    // not, id equals R.id.bronze_info at the break.
    missingId: {
      id = R.id.bronze_desc;
      TextView bronzeDesc = ViewBindings.findChildViewById(rootView, id);
      if (bronzeDesc == null) {
        break missingId;
      }

      id = R.id.bronze_icon;
      ImageView bronzeIcon = ViewBindings.findChildViewById(rootView, id);
      if (bronzeIcon == null) {
        break missingId;
      }

      id = R.id.bronze_info;
      CardView bronzeInfo = ViewBindings.findChildViewById(rootView, id);
      if (bronzeInfo == null) {
        break missingId;
      }

      id = R.id.bronze_title;
      TextView bronzeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bronzeTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.daily_task_text;
      TextView dailyTaskText = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskText == null) {
        break missingId;
      }

      id = R.id.gold_desc;
      TextView goldDesc = ViewBindings.findChildViewById(rootView, id);
      if (goldDesc == null) {
        break missingId;
      }

      id = R.id.gold_icon;
      ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.gold_info;
      CardView goldInfo = ViewBindings.findChildViewById(rootView, id);
      if (goldInfo == null) {
        break missingId;
      }

      id = R.id.gold_title;
      TextView goldTitle = ViewBindings.findChildViewById(rootView, id);
      if (goldTitle == null) {
        break missingId;
      }

      id = R.id.redeem_coin_text;
      TextView redeemCoinText = ViewBindings.findChildViewById(rootView, id);
      if (redeemCoinText == null) {
        break missingId;
      }

      id = R.id.silver_desc;
      TextView silverDesc = ViewBindings.findChildViewById(rootView, id);
      if (silverDesc == null) {
        break missingId;
      }

      id = R.id.silver_icon;
      ImageView silverIcon = ViewBindings.findChildViewById(rootView, id);
      if (silverIcon == null) {
        break missingId;
      }

      id = R.id.silver_info;
      CardView silverInfo = ViewBindings.findChildViewById(rootView, id);
      if (silverInfo == null) {
        break missingId;
      }

      id = R.id.silver_title;
      TextView silverTitle = ViewBindings.findChildViewById(rootView, id);
      if (silverTitle == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when all fifteen earlier views exist.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups succeed. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException instead of the NullPointerException
      // below.
      return new FragmentMemberLevelIntroBinding((ConstraintLayout) rootView, bronzeDesc,
          bronzeIcon, bronzeInfo, bronzeTitle, btnClose, dailyTaskText, goldDesc, goldIcon,
          goldInfo, goldTitle, redeemCoinText, silverDesc, silverIcon, silverInfo, silverTitle,
          title);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, ending in
    // id/bronze_info for the case above. An ID with no matching resource would make this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
