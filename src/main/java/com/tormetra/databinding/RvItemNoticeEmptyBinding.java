/*
 * Binds the rv_item_notice_empty layout, a ConstraintLayout root holding one ImageView and one
 * TextView, to typed fields. inflate creates the root and hands it to bind, which checks that both
 * children exist before building the immutable holder.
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

public final class RvItemNoticeEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView textEmpty;

  private RvItemNoticeEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEmpty, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_notice_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNoticeEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // img_empty is looked up first, so it is the id reported when both children are missing.
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new RvItemNoticeEmptyBinding((ConstraintLayout) rootView, imgEmpty, textEmpty);
    }
    // Reached only after a break. The message carries the resource name of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
