/*
 * Binds the rv_item_fiction_history layout: three TextViews, an ImageView and a CheckBox looked up
 * under a ConstraintLayout root, with the root also stored as fictionItemLayout. inflate inflates
 * the layout and passes the root to bind. bind checks five children in a fixed order and throws a
 * NullPointerException naming the first missing one rather than returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class RvItemFictionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fictionItemDesc;

  /**
   * Holds the root itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout fictionItemLayout;

  @NonNull
  public final ImageView fictionItemTagNew;

  @NonNull
  public final TextView fictionItemTitle;

  @NonNull
  public final CheckBox itemCheck;

  @NonNull
  public final TextView typeTag;

  private RvItemFictionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fictionItemDesc, @NonNull ConstraintLayout fictionItemLayout,
      @NonNull ImageView fictionItemTagNew, @NonNull TextView fictionItemTitle,
      @NonNull CheckBox itemCheck, @NonNull TextView typeTag) {
    this.rootView = rootView;
    this.fictionItemDesc = fictionItemDesc;
    this.fictionItemLayout = fictionItemLayout;
    this.fictionItemTagNew = fictionItemTagNew;
    this.fictionItemTitle = fictionItemTitle;
    this.itemCheck = itemCheck;
    this.typeTag = typeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFictionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFictionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params but does not receive the root here; with
    // attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.rv_item_fiction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked as fiction_item_desc, fiction_item_tag_new, fiction_item_title,
   * item_check, type_tag, and this order decides which id is reported when several are absent.
   */
  @NonNull
  public static RvItemFictionHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.fiction_item_desc;
      TextView fictionItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemDesc == null) {
        break missingId;
      }

      // The root cast comes before tag_new is checked, so a root that is not a ConstraintLayout
      // throws ClassCastException even if later children are missing.
      ConstraintLayout fictionItemLayout = (ConstraintLayout) rootView;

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

      // If both item_check and type_tag are missing, the break here leaves id at R.id.item_check,
      // and that is the name in the exception.
      id = R.id.item_check;
      CheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.type_tag;
      TextView typeTag = ViewBindings.findChildViewById(rootView, id);
      if (typeTag == null) {
        break missingId;
      }

      // rootView and fictionItemLayout are passed the same object.
      return new RvItemFictionHistoryBinding((ConstraintLayout) rootView, fictionItemDesc,
          fictionItemLayout, fictionItemTagNew, fictionItemTitle, itemCheck, typeTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
