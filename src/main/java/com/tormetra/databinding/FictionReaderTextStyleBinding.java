/*
 * Binds the fiction_reader_text_style layout, whose root is a ConstraintLayout holding three
 * buttons and a text-size label. It exposes them as final fields set once by the private
 * constructor. Callers get an instance from either inflate overload, or from bind on an existing
 * root. Every inflate path funnels into bind, which resolves the four children by id in
 * declaration order and throws a NullPointerException naming the first one that is absent.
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

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FictionReaderTextStyleBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. Because bind casts the given view to this type, a
   * root of another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDecreaseTextSize;

  @NonNull
  public final MaterialButton btnIncreaseTextSize;

  @NonNull
  public final MaterialButton btnTextTranslate;

  @NonNull
  public final TextView textSize;

  private FictionReaderTextStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDecreaseTextSize, @NonNull MaterialButton btnIncreaseTextSize,
      @NonNull MaterialButton btnTextTranslate, @NonNull TextView textSize) {
    this.rootView = rootView;
    this.btnDecreaseTextSize = btnDecreaseTextSize;
    this.btnIncreaseTextSize = btnIncreaseTextSize;
    this.btnTextTranslate = btnTextTranslate;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FictionReaderTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent-derived layout parameters and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FictionReaderTextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fiction_reader_text_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FictionReaderTextStyleBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // If btnIncreaseTextSize is absent, the break happens while id still holds its value. The
    // btnTextTranslate and textSize lookups never run, and the message names that button's
    // resource.
    missingId: {
      id = R.id.btnDecreaseTextSize;
      MaterialButton btnDecreaseTextSize = ViewBindings.findChildViewById(rootView, id);
      if (btnDecreaseTextSize == null) {
        break missingId;
      }

      id = R.id.btnIncreaseTextSize;
      MaterialButton btnIncreaseTextSize = ViewBindings.findChildViewById(rootView, id);
      if (btnIncreaseTextSize == null) {
        break missingId;
      }

      id = R.id.btnTextTranslate;
      MaterialButton btnTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTextTranslate == null) {
        break missingId;
      }

      id = R.id.textSize;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null, so every public field of the result
      // is set.
      return new FictionReaderTextStyleBinding((ConstraintLayout) rootView, btnDecreaseTextSize,
          btnIncreaseTextSize, btnTextTranslate, textSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
