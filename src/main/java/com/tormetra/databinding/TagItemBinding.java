/*
 * Wraps a layout whose root is a single TextView, so callers reach it through a typed field
 * instead of an id lookup; inflate builds the view tree and bind wraps one that already exists.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormetra.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView searchTag;

  private TagItemBinding(@NonNull TextView rootView, @NonNull TextView searchTag) {
    this.rootView = rootView;
    this.searchTag = searchTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; addView below
    // attaches on request, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the tag view, so searchTag and rootView are the same object, and a root
    // that is not a TextView fails this cast.
    TextView searchTag = (TextView) rootView;

    return new TagItemBinding((TextView) rootView, searchTag);
  }
}
