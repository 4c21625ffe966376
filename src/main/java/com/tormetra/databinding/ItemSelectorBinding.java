/*
 * Binds the item_selector layout, a ConstraintLayout with three TextViews for a title, the current
 * selection and an error hint. The static inflate overloads create the view tree and feed its root
 * to bind. bind finds each TextView by id and builds the holder through the private constructor,
 * so every instance has all three views set.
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

import com.tormetra.R;

public final class ItemSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public final TextView selectorTitle;

  private ItemSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorHint,
      @NonNull TextView selectedText, @NonNull TextView selectorTitle) {
    this.rootView = rootView;
    this.errorHint = errorHint;
    this.selectedText = selectedText;
    this.selectorTitle = selectorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here. Attaching is left to the addView below, so
    // that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in the order error_hint, selected_text, selector_title. The first lookup
    // that returns null jumps past the constructor call to the throw, with id naming that view.
    missingId: {
      id = R.id.error_hint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.selected_text;
      TextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      id = R.id.selector_title;
      TextView selectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorTitle == null) {
        break missingId;
      }

      return new ItemSelectorBinding((ConstraintLayout) rootView, errorHint, selectedText,
          selectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
