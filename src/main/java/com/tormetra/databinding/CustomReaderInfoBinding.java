/*
 * Inflates the custom_reader_info layout, or wraps a view that already exists, into a holder for
 * three required text views and the root. Both inflate overloads end in bind. bind is the only
 * caller of the private constructor, so every field is non-null once an instance exists.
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

public final class CustomReaderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView readerBattery;

  @NonNull
  public final TextView readerChapter;

  @NonNull
  public final TextView readerChapterPage;

  @NonNull
  public final LinearLayout readerInfoLayout;

  private CustomReaderInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView readerBattery,
      @NonNull TextView readerChapter, @NonNull TextView readerChapterPage,
      @NonNull LinearLayout readerInfoLayout) {
    this.rootView = rootView;
    this.readerBattery = readerBattery;
    this.readerChapter = readerChapter;
    this.readerChapterPage = readerChapterPage;
    this.readerInfoLayout = readerInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomReaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomReaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. parent only supplies layout params, and the root is
    // attached by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_reader_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomReaderInfoBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.reader_battery;
      TextView readerBattery = ViewBindings.findChildViewById(rootView, id);
      if (readerBattery == null) {
        break missingId;
      }

      id = R.id.reader_chapter;
      TextView readerChapter = ViewBindings.findChildViewById(rootView, id);
      if (readerChapter == null) {
        break missingId;
      }

      id = R.id.reader_chapter_page;
      TextView readerChapterPage = ViewBindings.findChildViewById(rootView, id);
      if (readerChapterPage == null) {
        break missingId;
      }

      // No lookup happens here: the info layout is the root itself, so readerInfoLayout and
      // rootView are the same object. A root that is not a LinearLayout throws ClassCastException
      // at this cast.
      LinearLayout readerInfoLayout = (LinearLayout) rootView;

      return new CustomReaderInfoBinding((LinearLayout) rootView, readerBattery, readerChapter,
          readerChapterPage, readerInfoLayout);
    }
    // Example: if reader_battery is found but reader_chapter is absent, id still holds
    // R.id.reader_chapter, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
