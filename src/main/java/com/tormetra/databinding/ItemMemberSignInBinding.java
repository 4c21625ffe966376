/*
 * Binds the item_member_sign_in layout, whose ConstraintLayout root carries a background image, a
 * plain view, a reward icon, a reward title and a day label. Inflation goes through inflate into
 * bind, which finds five children by id. It reuses the root itself as the sign-in container, so
 * signInItem and getRoot() return the same object. A missing child aborts with a
 * NullPointerException naming that id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ImageView;

import com.tormetra.R;

public final class ItemMemberSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Carbon library's ImageView from the import, while rewardIcon below uses the
   * platform android.widget.ImageView. The two are different classes and cannot be swapped for
   * each other.
   */
  @NonNull
  public final ImageView bgSignInItem;

  @NonNull
  public final View itemView;

  @NonNull
  public final android.widget.ImageView rewardIcon;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView signInDay;

  @NonNull
  public final ConstraintLayout signInItem;

  private ItemMemberSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgSignInItem, @NonNull View itemView,
      @NonNull android.widget.ImageView rewardIcon,
      @NonNull TextView rewardTitle, @NonNull TextView signInDay,
      @NonNull ConstraintLayout signInItem) {
    this.rootView = rootView;
    this.bgSignInItem = bgSignInItem;
    this.itemView = itemView;
    this.rewardIcon = rewardIcon;
    this.rewardTitle = rewardTitle;
    this.signInDay = signInDay;
    this.signInItem = signInItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params only. A true attachToParent then
    // appends the root to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.item_member_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberSignInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Five lookups run in this order, and the first null stops the rest. The error therefore
      // names only one id even when several are absent.
      id = R.id.bg_sign_in_item;
      ImageView bgSignInItem = ViewBindings.findChildViewById(rootView, id);
      if (bgSignInItem == null) {
        break missingId;
      }

      id = R.id.item_view;
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      android.widget.ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_day;
      TextView signInDay = ViewBindings.findChildViewById(rootView, id);
      if (signInDay == null) {
        break missingId;
      }

      // No lookup is done for the container because it is the root view itself. This cast, like
      // the one in the return below, requires the layout's root to be a ConstraintLayout.
      ConstraintLayout signInItem = (ConstraintLayout) rootView;

      return new ItemMemberSignInBinding((ConstraintLayout) rootView, bgSignInItem, itemView,
          rewardIcon, rewardTitle, signInDay, signInItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
