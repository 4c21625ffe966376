/*
 * Binds the rv_item_fiction_history_2 layout. It exposes a ShapeableImageView, three TextViews and
 * two ImageViews found under a ConstraintLayout root, plus that root as fictionItemLayout. inflate
 * inflates the layout and calls bind, which looks up six children by id in a fixed order. On the
 * first missing child bind throws a NullPointerException naming it; otherwise it returns a binding
 * holding final references.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class RvItemFictionHistory2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView fictionItemBg;

  @NonNull
  public final TextView fictionItemDesc;

  /**
   * Same object as rootView, taken from the root in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout fictionItemLayout;

  @NonNull
  public final TextView fictionItemReadText;

  @NonNull
  public final ImageView fictionItemRemark;

  @NonNull
  public final TextView fictionItemTitle;

  @NonNull
  public final ImageView fictionReadHint;

  /**
   * Only stores references that bind has already checked; the constructor is private, so bind is
   * the only way to build an instance.
   */
  private RvItemFictionHistory2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView fictionItemBg, @NonNull TextView fictionItemDesc,
      @NonNull ConstraintLayout fictionItemLayout, @NonNull TextView fictionItemReadText,
      @NonNull ImageView fictionItemRemark, @NonNull TextView fictionItemTitle,
      @NonNull ImageView fictionReadHint) {
    this.rootView = rootView;
    this.fictionItemBg = fictionItemBg;
    this.fictionItemDesc = fictionItemDesc;
    this.fictionItemLayout = fictionItemLayout;
    this.fictionItemReadText = fictionItemReadText;
    this.fictionItemRemark = fictionItemRemark;
    this.fictionItemTitle = fictionItemTitle;
    this.fictionReadHint = fictionReadHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFictionHistory2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFictionHistory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; the addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_fiction_history_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run bg, desc, read_text, remark, title, read_hint, and the first miss ends the block.
   */
  @NonNull
  public static RvItemFictionHistory2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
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

      // This cast sits between lookups and leaves id unchanged; a root that is not a
      // ConstraintLayout fails here with ClassCastException before read_text is checked.
      ConstraintLayout fictionItemLayout = (ConstraintLayout) rootView;

      // For example, if fiction_item_read_text and fiction_read_hint are both missing, the break
      // here leaves id at R.id.fiction_item_read_text, and that name is reported.
      id = R.id.fiction_item_read_text;
      TextView fictionItemReadText = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemReadText == null) {
        break missingId;
      }

      id = R.id.fiction_item_remark;
      ImageView fictionItemRemark = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemRemark == null) {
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

      return new RvItemFictionHistory2Binding((ConstraintLayout) rootView, fictionItemBg,
          fictionItemDesc, fictionItemLayout, fictionItemReadText, fictionItemRemark,
          fictionItemTitle, fictionReadHint);
    }
    // getResourceName expands the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
