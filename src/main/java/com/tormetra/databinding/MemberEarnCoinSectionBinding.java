/*
 * Binds the member_earn_coin_section layout's views to typed final fields. The inflate overloads
 * create the layout and pass its root to bind, and bind can also take a root inflated elsewhere.
 * bind checks five child ids in order, from coin_section_icon to task_desc, and returns an
 * instance only if every one is present. Otherwise it throws a NullPointerException naming the
 * first id not found. The root is cast to ConstraintLayout, so a root of any other class fails
 * with ClassCastException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class MemberEarnCoinSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinSectionIcon;

  @NonNull
  public final TextView coinSectionTitle;

  /**
   * Typed as plain View, so any view class with this id is accepted, unlike the ImageView-typed
   * divider_line in MemberSignInSectionBinding.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView taskDesc;

  private MemberEarnCoinSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinSectionIcon, @NonNull TextView coinSectionTitle,
      @NonNull View dividerLine, @NonNull RecyclerView recyclerview, @NonNull TextView taskDesc) {
    this.rootView = rootView;
    this.coinSectionIcon = coinSectionIcon;
    this.coinSectionTitle = coinSectionTitle;
    this.dividerLine = dividerLine;
    this.recyclerview = recyclerview;
    this.taskDesc = taskDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberEarnCoinSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberEarnCoinSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root; parent, if
    // given, supplies only layout params.
    View root = inflater.inflate(R.layout.member_earn_coin_section, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberEarnCoinSectionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A miss at any step exits with id still set to that step's id. For instance, if recyclerview
    // is absent, coin_section_icon, coin_section_title and divider_line have already been found
    // and the message names recyclerview.
    missingId: {
      id = R.id.coin_section_icon;
      ImageView coinSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinSectionIcon == null) {
        break missingId;
      }

      id = R.id.coin_section_title;
      TextView coinSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinSectionTitle == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.task_desc;
      TextView taskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a missing id is reported
      // before a wrong root class would be.
      return new MemberEarnCoinSectionBinding((ConstraintLayout) rootView, coinSectionIcon,
          coinSectionTitle, dividerLine, recyclerview, taskDesc);
    }
    // For example, "com.tormetra:id/coin_section_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
