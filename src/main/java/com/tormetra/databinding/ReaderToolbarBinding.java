/*
 * Builds the holder for the reader_toolbar layout, whose root is a ConstraintLayout. inflate
 * creates the tree, attaches it if asked, and calls bind. bind looks up a back button, a chapter
 * title and a share icon in that order, then reuses the root as readerToolbar. A missing child
 * produces a NullPointerException with its resource name.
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

public final class ReaderToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView readerBackBtn;

  @NonNull
  public final TextView readerChapterTitle;

  @NonNull
  public final ImageView readerShare;

  @NonNull
  public final ConstraintLayout readerToolbar;

  /**
   * bind passes the same ConstraintLayout as both rootView and readerToolbar.
   */
  private ReaderToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView readerBackBtn, @NonNull TextView readerChapterTitle,
      @NonNull ImageView readerShare, @NonNull ConstraintLayout readerToolbar) {
    this.rootView = rootView;
    this.readerBackBtn = readerBackBtn;
    this.readerChapterTitle = readerChapterTitle;
    this.readerShare = readerShare;
    this.readerToolbar = readerToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; any parent only lends its
    // LayoutParams.
    View root = inflater.inflate(R.layout.reader_toolbar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderToolbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The three lookups break to the throw on the first null, with id naming that view. If
    // reader_share is the only view missing, the back button and title are found first, then the
    // error names reader_share.
    missingId: {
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

      id = R.id.reader_share;
      ImageView readerShare = ViewBindings.findChildViewById(rootView, id);
      if (readerShare == null) {
        break missingId;
      }

      // The root doubles as readerToolbar, so this step needs no id check. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout readerToolbar = (ConstraintLayout) rootView;

      return new ReaderToolbarBinding((ConstraintLayout) rootView, readerBackBtn,
          readerChapterTitle, readerShare, readerToolbar);
    }
    // The resource name gives a readable entry, such as one ending in ":id/reader_back_btn", in
    // place of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
