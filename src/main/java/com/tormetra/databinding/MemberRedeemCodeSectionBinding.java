/*
 * Binds the member_redeem_code_section layout to a holder with its LinearLayout root and one
 * RecyclerView. Both inflate overloads end in bind, which can also take a root inflated elsewhere.
 * The recyclerview id must be present under the root, or a NullPointerException names it. The root
 * must be a LinearLayout for the final cast to succeed.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class MemberRedeemCodeSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private MemberRedeemCodeSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberRedeemCodeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false, leaving the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberRedeemCodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root comes back; if attachToParent is true, the root is
    // then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.member_redeem_code_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberRedeemCodeSectionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerview;
      // Assigning to RecyclerView casts the found view, so a match on this id with a view of
      // another class throws ClassCastException instead of giving the missing-id message.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new MemberRedeemCodeSectionBinding((LinearLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
