/*
 * Binds the fiction_reader_toolbar layout: a ConstraintLayout root with two image views and a
 * chapter-title text view. Instances come from inflate, which inflates the layout and optionally
 * attaches it before delegating, or from bind directly. bind is the only caller of the private
 * constructor, so an object exists only once all three children have been found.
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

public final class FictionReaderToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnReaderInfo;

  @NonNull
  public final ImageView readerBackBtn;

  @NonNull
  public final TextView readerChapterTitle;

  private FictionReaderToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnReaderInfo, @NonNull ImageView readerBackBtn,
      @NonNull TextView readerChapterTitle) {
    this.rootView = rootView;
    this.btnReaderInfo = btnReaderInfo;
    this.readerBackBtn = readerBackBtn;
    this.readerChapterTitle = readerChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FictionReaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the caller must
    // add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FictionReaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fiction_reader_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FictionReaderToolbarBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order info button, back button, chapter title. With both the back button
    // and the title missing, only the back button's id reaches the error message.
    missingId: {
      id = R.id.btn_reader_info;
      // The generic result is cast to ImageView at this assignment. A view of another class under
      // this id therefore throws ClassCastException here instead of breaking out.
      ImageView btnReaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnReaderInfo == null) {
        break missingId;
      }

      id = R.id.reader_back_btn;
      ImageView readerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (readerBackBtn == null) {
        break missingId;
      }

      id = R.id.reader_chapter_title;
      TextView readerChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (readerChapterTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the type getRoot returns.
      return new FictionReaderToolbarBinding((ConstraintLayout) rootView, btnReaderInfo,
          readerBackBtn, readerChapterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
