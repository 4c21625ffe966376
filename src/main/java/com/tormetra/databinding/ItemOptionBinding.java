/*
 * Wraps the item_option layout, whose whole content is a single MaterialButton root. There are no
 * child lookups, and rootView and optionItem refer to the same button.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton optionItem;

  private ItemOptionBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton optionItem) {
    this.rootView = rootView;
    this.optionItem = optionItem;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so inflate returns the button itself. The parent only
    // shapes its layout params, and addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // Apart from the cast, this is the only failure in this bind. A null root throws here with the
    // argument name as the message, instead of the missing-id error used when children are looked
    // up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton optionItem = (MaterialButton) rootView;

    return new ItemOptionBinding((MaterialButton) rootView, optionItem);
  }
}
