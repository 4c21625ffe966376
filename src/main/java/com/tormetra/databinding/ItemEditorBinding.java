/*
 * Binds the item_editor layout: a ConstraintLayout root containing an editable input box, an error
 * hint text and a title text. bind resolves the three views by id in a fixed order and throws a
 * NullPointerException naming the first missing id. Both inflate overloads finish by calling bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so a view with this id of a class that is not an EditText fails at the
   * assignment in bind rather than later.
   */
  @NonNull
  public final EditText editorBox;

  @NonNull
  public final TextView editorErrorHint;

  @NonNull
  public final TextView editorTitle;

  private ItemEditorBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editorBox,
      @NonNull TextView editorErrorHint, @NonNull TextView editorTitle) {
    this.rootView = rootView;
    this.editorBox = editorBox;
    this.editorErrorHint = editorErrorHint;
    this.editorTitle = editorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives the root no parent, so no layout params come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is box, error hint, title, and id always holds the id currently being
      // searched.
      id = R.id.editor_box;
      EditText editorBox = ViewBindings.findChildViewById(rootView, id);
      if (editorBox == null) {
        break missingId;
      }

      id = R.id.editor_error_hint;
      TextView editorErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (editorErrorHint == null) {
        break missingId;
      }

      id = R.id.editor_title;
      TextView editorTitle = ViewBindings.findChildViewById(rootView, id);
      if (editorTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only after
      // all three children are found.
      return new ItemEditorBinding((ConstraintLayout) rootView, editorBox, editorErrorHint,
          editorTitle);
    }
    // Reached only by break from the block above, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
