/*
 * Binds the rv_item_fiction_rank_1 layout and exposes its ConstraintLayout root and seven children
 * through final fields. The inflate overloads build the tree and pass it to bind, and bind
 * resolves the children one by one in a fixed order. The first lookup that returns null breaks out
 * of the labelled block, and its ID becomes the exception message. Because the constructor is
 * private and called only after all lookups succeed, a holder never carries a null view.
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

public final class RvItemFictionRank1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView fictionItemBg;

  @NonNull
  public final TextView fictionItemDesc;

  @NonNull
  public final TextView fictionItemInfo;

  /**
   * Holds the root view itself, since bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout fictionItemLayout;

  @NonNull
  public final ImageView fictionItemRankTag;

  @NonNull
  public final ImageView fictionItemRemark;

  @NonNull
  public final TextView fictionItemTitle;

  @NonNull
  public final ImageView fictionReadHint;

  /**
   * Argument order matches the field order; bind must pass the views in exactly this sequence, as
   * several share a type and a swap would still compile.
   */
  private RvItemFictionRank1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView fictionItemBg, @NonNull TextView fictionItemDesc,
      @NonNull TextView fictionItemInfo, @NonNull ConstraintLayout fictionItemLayout,
      @NonNull ImageView fictionItemRankTag, @NonNull ImageView fictionItemRemark,
      @NonNull TextView fictionItemTitle, @NonNull ImageView fictionReadHint) {
    this.rootView = rootView;
    this.fictionItemBg = fictionItemBg;
    this.fictionItemDesc = fictionItemDesc;
    this.fictionItemInfo = fictionItemInfo;
    this.fictionItemLayout = fictionItemLayout;
    this.fictionItemRankTag = fictionItemRankTag;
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
  public static RvItemFictionRank1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML layout_ attributes on the root cannot be turned into layout
    // params, so they take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFictionRank1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater attaches nothing; the root comes back unattached and is
    // added below only on request.
    View root = inflater.inflate(R.layout.rv_item_fiction_rank_1, parent, false);
    // This branch dereferences parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFictionRank1Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.fiction_item_bg;
      // The generic lookup result is cast to ShapeableImageView when assigned, so a different view
      // type under this ID throws ClassCastException instead of breaking out.
      ShapeableImageView fictionItemBg = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemBg == null) {
        break missingId;
      }

      id = R.id.fiction_item_desc;
      TextView fictionItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemDesc == null) {
        break missingId;
      }

      id = R.id.fiction_item_info;
      TextView fictionItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemInfo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, before the
      // rank tag and later views are checked.
      ConstraintLayout fictionItemLayout = (ConstraintLayout) rootView;

      id = R.id.fiction_item_rank_tag;
      ImageView fictionItemRankTag = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemRankTag == null) {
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

      return new RvItemFictionRank1Binding((ConstraintLayout) rootView, fictionItemBg,
          fictionItemDesc, fictionItemInfo, fictionItemLayout, fictionItemRankTag,
          fictionItemRemark, fictionItemTitle, fictionReadHint);
    }
    // id holds the ID that was not found. For example, if fiction_item_info is absent, the loop
    // stops there, and the message names fiction_item_info even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
