/*
 * Binds the item_redeem_coin layout, a ConstraintLayout holding an ImageView held as redeemButton
 * and a description TextView. inflate builds the tree detached, adds it to the parent if asked,
 * and passes the root to bind. bind resolves both children by id and returns a holder whose fields
 * are never reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemRedeemCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView redeemButton;

  @NonNull
  public final TextView redeemItemDesc;

  private ItemRedeemCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView redeemButton, @NonNull TextView redeemItemDesc) {
    this.rootView = rootView;
    this.redeemButton = redeemButton;
    this.redeemItemDesc = redeemItemDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeemCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_redeem_coin, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers who attach must pass
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeemCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If redeem_button is missing, the block exits before redeem_item_desc is searched, and the
    // exception names redeem_button.
    missingId: {
      id = R.id.redeem_button;
      ImageView redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.redeem_item_desc;
      TextView redeemItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (redeemItemDesc == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root; other root types throw
      // ClassCastException.
      return new ItemRedeemCoinBinding((ConstraintLayout) rootView, redeemButton, redeemItemDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
