/*
 * Binds a reader page to typed fields: a LinearLayoutCompat holding a ContentTextView and an
 * embedded bottom info view. bind finds the text view, aliases the root as pagePanel and wraps the
 * info view in a FictionReaderBottomInfoBinding; a missing child throws a NullPointerException
 * naming it.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;
import com.tormetra.activity.fiction.reader.page.ContentTextView;

public final class ViewBookPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ContentTextView contentTextView;

  @NonNull
  public final LinearLayoutCompat pagePanel;

  @NonNull
  public final FictionReaderBottomInfoBinding readInfo;

  private ViewBookPageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ContentTextView contentTextView, @NonNull LinearLayoutCompat pagePanel,
      @NonNull FictionReaderBottomInfoBinding readInfo) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.pagePanel = pagePanel;
    this.readInfo = readInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the parent only supplies layout params; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_book_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contentTextView;
      ContentTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // pagePanel is the root itself, so it and getRoot return the same object. The cast comes
      // after the contentTextView lookup, so a missing text view is reported even when the root
      // has the wrong type.
      LinearLayoutCompat pagePanel = (LinearLayoutCompat) rootView;

      id = R.id.readInfo;
      View readInfo = ViewBindings.findChildViewById(rootView, id);
      if (readInfo == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged, bypassing the
      // missing-id message built below.
      FictionReaderBottomInfoBinding binding_readInfo = FictionReaderBottomInfoBinding.bind(readInfo);

      return new ViewBookPageBinding((LinearLayoutCompat) rootView, contentTextView, pagePanel,
          binding_readInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
