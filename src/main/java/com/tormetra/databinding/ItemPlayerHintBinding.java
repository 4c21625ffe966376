/*
 * Holds typed references to the views of the item_player_hint layout, which is a ConstraintLayout
 * root with one TextView and four Guidelines. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent if asked, and then hand the root to bind. bind looks up every
 * required child by id and builds the holder, whose fields are never reassigned. A binding exists
 * only if all five children were found; otherwise bind throws and names the first missing id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemPlayerHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Guideline textGuidelineBottom;

  @NonNull
  public final Guideline textGuidelineEnd;

  @NonNull
  public final Guideline textGuidelineStart;

  @NonNull
  public final Guideline textGuidelineTop;

  private ItemPlayerHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintText,
      @NonNull Guideline textGuidelineBottom, @NonNull Guideline textGuidelineEnd,
      @NonNull Guideline textGuidelineStart, @NonNull Guideline textGuidelineTop) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.textGuidelineBottom = textGuidelineBottom;
    this.textGuidelineEnd = textGuidelineEnd;
    this.textGuidelineStart = textGuidelineStart;
    this.textGuidelineTop = textGuidelineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent, and the false
    // flag means nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so attaching is decided below by addView. The parent, when
    // given, still supplies layout params for the root. When attachToParent is true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_player_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before the null check. Breaking out of this block therefore
    // leaves id naming the first child not found. For example, if hint_text is absent, the four
    // guidelines are never looked up and the exception names hint_text.
    missingId: {
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.text_guideline_bottom;
      Guideline textGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (textGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.text_guideline_end;
      Guideline textGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (textGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.text_guideline_start;
      Guideline textGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (textGuidelineStart == null) {
        break missingId;
      }

      id = R.id.text_guideline_top;
      Guideline textGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (textGuidelineTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type fails
      // here with ClassCastException.
      return new ItemPlayerHintBinding((ConstraintLayout) rootView, hintText, textGuidelineBottom,
          textGuidelineEnd, textGuidelineStart, textGuidelineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
