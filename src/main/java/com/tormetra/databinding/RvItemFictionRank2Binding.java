/*
 * Holds typed views for the rv_item_fiction_rank_2 layout: the ConstraintLayout root, six content
 * children and a Guideline. inflate and bind follow the same path: inflate builds the tree, then
 * bind finds each child by ID in a fixed order and aborts on the first one that is missing. The
 * resulting holder is immutable, and its fields refer to views in the tree it was bound to. Here
 * the guideline must be a real Guideline, not just any view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class RvItemFictionRank2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView fictionItemBg;

  @NonNull
  public final TextView fictionItemDesc;

  @NonNull
  public final ConstraintLayout fictionItemLayout;

  @NonNull
  public final ImageView fictionItemLike;

  @NonNull
  public final ImageView fictionItemRankTag;

  @NonNull
  public final TextView fictionItemTitle;

  @NonNull
  public final ImageView fictionReadHint;

  /**
   * Declared as Guideline, so bind requires the view with this ID to be a ConstraintLayout
   * Guideline.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Reached only from bind once all lookups are non-null, so callers never see a partly bound
   * holder.
   */
  private RvItemFictionRank2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView fictionItemBg, @NonNull TextView fictionItemDesc,
      @NonNull ConstraintLayout fictionItemLayout, @NonNull ImageView fictionItemLike,
      @NonNull ImageView fictionItemRankTag, @NonNull TextView fictionItemTitle,
      @NonNull ImageView fictionReadHint, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.fictionItemBg = fictionItemBg;
    this.fictionItemDesc = fictionItemDesc;
    this.fictionItemLayout = fictionItemLayout;
    this.fictionItemLike = fictionItemLike;
    this.fictionItemRankTag = fictionItemRankTag;
    this.fictionItemTitle = fictionItemTitle;
    this.fictionReadHint = fictionReadHint;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFictionRank2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFictionRank2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is not attached during inflation, so the
    // method can always bind the item view itself.
    View root = inflater.inflate(R.layout.rv_item_fiction_rank_2, parent, false);
    // When attachToParent is true, parent has to be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFictionRank2Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.fiction_item_bg;
      ShapeableImageView fictionItemBg = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemBg == null) {
        break missingId;
      }

      id = R.id.fiction_item_desc;
      TextView fictionItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemDesc == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another class throws ClassCastException
      // here, before fiction_item_like is looked up.
      ConstraintLayout fictionItemLayout = (ConstraintLayout) rootView;

      id = R.id.fiction_item_like;
      ImageView fictionItemLike = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemLike == null) {
        break missingId;
      }

      id = R.id.fiction_item_rank_tag;
      ImageView fictionItemRankTag = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemRankTag == null) {
        break missingId;
      }

      id = R.id.fiction_item_title;
      TextView fictionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemTitle == null) {
        break missingId;
      }

      id = R.id.fiction_read_hint;
      ImageView fictionReadHint = ViewBindings.findChildViewById(rootView, id);
      if (fictionReadHint == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The assignment casts the result to Guideline, so a plain view with this ID throws
      // ClassCastException instead of taking the break.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new RvItemFictionRank2Binding((ConstraintLayout) rootView, fictionItemBg,
          fictionItemDesc, fictionItemLayout, fictionItemLike, fictionItemRankTag, fictionItemTitle,
          fictionReadHint, guideline);
    }
    // Only the break paths lead here, and id names the first view found missing. If every view up
    // to fiction_read_hint exists but guideline does not, the message ends in id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
