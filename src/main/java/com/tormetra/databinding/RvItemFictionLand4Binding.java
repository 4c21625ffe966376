/*
 * Gives typed access to the rv_item_fiction_land_4 layout: a ConstraintLayout root plus four
 * children found by ID. Callers either inflate the layout and let inflate call bind, or pass an
 * existing view to bind. Unlike the other item layouts, this one has no background image; its
 * children are two text views, a tag image and a type label. A missing child makes bind throw, so
 * a returned holder always has every field set.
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

public final class RvItemFictionLand4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fictionItemDesc;

  /**
   * Assigned from the root view in bind, so it refers to the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout fictionItemLayout;

  @NonNull
  public final ImageView fictionItemTagNew;

  @NonNull
  public final TextView fictionItemTitle;

  @NonNull
  public final TextView typeTag;

  private RvItemFictionLand4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fictionItemDesc, @NonNull ConstraintLayout fictionItemLayout,
      @NonNull ImageView fictionItemTagNew, @NonNull TextView fictionItemTitle,
      @NonNull TextView typeTag) {
    this.rootView = rootView;
    this.fictionItemDesc = fictionItemDesc;
    this.fictionItemLayout = fictionItemLayout;
    this.fictionItemTagNew = fictionItemTagNew;
    this.fictionItemTitle = fictionItemTitle;
    this.typeTag = typeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFictionLand4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFictionLand4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only contributes layout params; this keeps the
    // item view as the return value.
    View root = inflater.inflate(R.layout.rv_item_fiction_land_4, parent, false);
    // Adding to parent manually requires parent to be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFictionLand4Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.fiction_item_desc;
      TextView fictionItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (fictionItemDesc == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root of any other class throws
      // ClassCastException rather than producing the missing-view message.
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

      id = R.id.type_tag;
      // The cast to TextView happens on assignment, so a view of another type with the type_tag ID
      // throws ClassCastException.
      TextView typeTag = ViewBindings.findChildViewById(rootView, id);
      if (typeTag == null) {
        break missingId;
      }

      return new RvItemFictionLand4Binding((ConstraintLayout) rootView, fictionItemDesc,
          fictionItemLayout, fictionItemTagNew, fictionItemTitle, typeTag);
    }
    // Only a break leads here; id names the first absent view in lookup order, for example
    // type_tag when the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
