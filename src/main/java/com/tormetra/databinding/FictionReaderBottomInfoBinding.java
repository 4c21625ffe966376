/*
 * Binds the fiction_reader_bottom_info layout, whose root is a LinearLayout holding two TextViews.
 * bind finds the two text views by ID and reuses the root itself as readerInfoLayout, so that
 * field and getRoot return the same object. If either text view is missing, a NullPointerException
 * names it.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FictionReaderBottomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView readerBattery;

  @NonNull
  public final TextView readerChapterPage;

  /**
   * Same object as rootView: it is assigned from the root rather than found by a lookup.
   */
  @NonNull
  public final LinearLayout readerInfoLayout;

  private FictionReaderBottomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView readerBattery, @NonNull TextView readerChapterPage,
      @NonNull LinearLayout readerInfoLayout) {
    this.rootView = rootView;
    this.readerBattery = readerBattery;
    this.readerChapterPage = readerChapterPage;
    this.readerInfoLayout = readerInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FictionReaderBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FictionReaderBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute layout params for the root. Attaching happens
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fiction_reader_bottom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FictionReaderBottomInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Example: if reader_battery is missing, the break leaves id at R.id.reader_battery, and
    // reader_chapter_page is never searched.
    missingId: {
      id = R.id.reader_battery;
      TextView readerBattery = ViewBindings.findChildViewById(rootView, id);
      if (readerBattery == null) {
        break missingId;
      }

      id = R.id.reader_chapter_page;
      TextView readerChapterPage = ViewBindings.findChildViewById(rootView, id);
      if (readerChapterPage == null) {
        break missingId;
      }

      // No lookup is made here, since findChildViewById searches only descendants and could not
      // return the root. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout readerInfoLayout = (LinearLayout) rootView;

      return new FictionReaderBottomInfoBinding((LinearLayout) rootView, readerBattery,
          readerChapterPage, readerInfoLayout);
    }
    // Reached only through a break, with id holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
