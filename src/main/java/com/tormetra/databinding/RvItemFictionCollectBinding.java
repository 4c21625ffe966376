/*
 * Binds the rv_item_fiction_collect layout. It exposes a ConstraintLayout Group, two
 * ShapeableImageViews, two TextViews, three ImageViews and a CheckBox as final fields, plus the
 * root under two names. inflate inflates the layout and calls bind, which looks up nine children
 * by id in a fixed order and constructs the binding only once all are found. The first absent
 * child ends the lookup and is reported by resource name in a NullPointerException.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class RvItemFictionCollectBinding implements ViewBinding {
  @NonNull
  public final Group collectViewGroup;

  /**
   * Refers to the same ConstraintLayout as rootView; bind fills it from the root, not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout fictionItemLayout;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView fictionCollectMask;

  @NonNull
  public final ShapeableImageView fictionItemBg;

  @NonNull
  public final TextView fictionItemDesc;

  @NonNull
  public final ImageView fictionItemRemark;

  @NonNull
  public final ImageView fictionItemTagNew;

  @NonNull
  public final TextView fictionItemTitle;

  @NonNull
  public final ImageView fictionReadHint;

  @NonNull
  public final CheckBox icCollectMarker;

  /**
   * Only stores references; every argument comes from bind, which has already checked that none is
   * null.
   */
  private RvItemFictionCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group collectViewGroup, @NonNull ShapeableImageView fictionCollectMask,
      @NonNull ShapeableImageView fictionItemBg, @NonNull TextView fictionItemDesc,
      @NonNull ConstraintLayout fictionItemLayout, @NonNull ImageView fictionItemRemark,
      @NonNull ImageView fictionItemTagNew, @NonNull TextView fictionItemTitle,
      @NonNull ImageView fictionReadHint, @NonNull CheckBox icCollectMarker) {
    this.rootView = rootView;
    this.collectViewGroup = collectViewGroup;
    this.fictionCollectMask = fictionCollectMask;
    this.fictionItemBg = fictionItemBg;
    this.fictionItemDesc = fictionItemDesc;
    this.fictionItemLayout = fictionItemLayout;
    this.fictionItemRemark = fictionItemRemark;
    this.fictionItemTagNew = fictionItemTagNew;
    this.fictionItemTitle = fictionItemTitle;
    this.fictionReadHint = fictionReadHint;
    this.icCollectMarker = icCollectMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFictionCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFictionCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_fiction_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run collect_view_group, fiction_collect_mask, fiction_item_bg, fiction_item_desc, then
   * fiction_item_remark through ic_collect_marker, and id always holds the child currently being
   * looked up.
   */
  @NonNull
  public static RvItemFictionCollectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // If, say, both fiction_item_bg and ic_collect_marker are absent, the break after
      // fiction_item_bg leaves id at R.id.fiction_item_bg, so that child is the one reported.
      id = R.id.collect_view_group;
      Group collectViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (collectViewGroup == null) {
        break missingId;
      }

      id = R.id.fiction_collect_mask;
      ShapeableImageView fictionCollectMask = ViewBindings.findChildViewById(rootView, id);
      if (fictionCollectMask == null) {
        break missingId;
      }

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

      // Because this cast falls between lookups, it does not touch id and can never be the
      // reported child; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout fictionItemLayout = (ConstraintLayout) rootView;

      id = R.id.fiction_item_remark;
      ImageView fictionItemRemark = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemRemark == null) {
        break missingId;
      }

      id = R.id.fiction_item_tag_new;
      ImageView fictionItemTagNew = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemTagNew == null) {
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

      id = R.id.ic_collect_marker;
      CheckBox icCollectMarker = ViewBindings.findChildViewById(rootView, id);
      if (icCollectMarker == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order: rootView comes first, and
      // fictionItemLayout sits between desc and remark.
      return new RvItemFictionCollectBinding((ConstraintLayout) rootView, collectViewGroup,
          fictionCollectMask, fictionItemBg, fictionItemDesc, fictionItemLayout, fictionItemRemark,
          fictionItemTagNew, fictionItemTitle, fictionReadHint, icCollectMarker);
    }
    // Reached only through a break, so id names a child that findChildViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
