/*
 * Binds the rv_item_msg_header_rating layout, a header with a message title, a rating title, an
 * SvgRatingBar from the app's ui package and a MaterialButton. Both inflate overloads end in bind,
 * which fetches the four children in field order. It builds the binding only when all exist, so
 * its public fields are never null. A missing child aborts with a NullPointerException naming that
 * id.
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

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;
import com.tormetra.ui.SvgRatingBar;

public final class RvItemMsgHeaderRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final MaterialButton ratingBtn;

  @NonNull
  public final TextView ratingTitle;

  /**
   * Typed as the app's own SvgRatingBar, so the layout must declare that class for this id, or the
   * assignment from the lookup fails with a ClassCastException.
   */
  @NonNull
  public final SvgRatingBar ratingbar;

  private RvItemMsgHeaderRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView msgTitle, @NonNull MaterialButton ratingBtn,
      @NonNull TextView ratingTitle, @NonNull SvgRatingBar ratingbar) {
    this.rootView = rootView;
    this.msgTitle = msgTitle;
    this.ratingBtn = ratingBtn;
    this.ratingTitle = ratingTitle;
    this.ratingbar = ratingbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMsgHeaderRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root always inflates detached; when attachToParent is true it is added through addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static RvItemMsgHeaderRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_msg_header_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMsgHeaderRatingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // With ratingTitle and ratingbar both absent, the checks leave at the third step with id equal
    // to R.id.ratingTitle, so only that name appears in the message.
    missingId: {
      id = R.id.msgTitle;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.ratingBtn;
      MaterialButton ratingBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratingBtn == null) {
        break missingId;
      }

      id = R.id.ratingTitle;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      SvgRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      return new RvItemMsgHeaderRatingBinding((ConstraintLayout) rootView, msgTitle, ratingBtn,
          ratingTitle, ratingbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
