/*
 * Binds the rv_item_comic_text_dir layout. Both inflate overloads inflate it and pass the root to
 * bind, which finds four required children by id and builds a holder of final, typed references.
 * If the layout lacks any of those children, bind throws rather than returning a partial binding,
 * and the root doubles as textDirItem.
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

public final class RvItemComicTextDirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLock;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView itemVipTag;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final ConstraintLayout textDirItem;

  private RvItemComicTextDirBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemLock,
      @NonNull TextView itemTitle, @NonNull ImageView itemVipTag, @NonNull ImageView moreBtn,
      @NonNull ConstraintLayout textDirItem) {
    this.rootView = rootView;
    this.itemLock = itemLock;
    this.itemTitle = itemTitle;
    this.itemVipTag = itemVipTag;
    this.moreBtn = moreBtn;
    this.textDirItem = textDirItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicTextDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicTextDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params, while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.rv_item_comic_text_dir, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id is reassigned before each one, so a layout missing both
   * item_title and more_btn reports item_title. rootView must be a ConstraintLayout or the casts
   * throw ClassCastException.
   */
  @NonNull
  public static RvItemComicTextDirBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.item_lock;
      ImageView itemLock = ViewBindings.findChildViewById(rootView, id);
      if (itemLock == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_vip_tag;
      ImageView itemVipTag = ViewBindings.findChildViewById(rootView, id);
      if (itemVipTag == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, so it never leads to the missing-id path.
      ConstraintLayout textDirItem = (ConstraintLayout) rootView;

      return new RvItemComicTextDirBinding((ConstraintLayout) rootView, itemLock, itemTitle,
          itemVipTag, moreBtn, textDirItem);
    }
    // id still holds the child that failed, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
