/*
 * Wraps the inflated fiction_reader_seeker layout and holds its root along with two required
 * children: a seek bar and a page text view. Callers can then reach those children without doing
 * their own lookups. Both inflate overloads end in bind, and bind can also be called on a root
 * inflated elsewhere. It looks up each child in a fixed order and builds the object only when all
 * are found; otherwise it throws with the first missing id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FictionReaderSeekerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar readSeekBar;

  @NonNull
  public final TextView readerPage;

  private FictionReaderSeekerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar readSeekBar, @NonNull TextView readerPage) {
    this.rootView = rootView;
    this.readSeekBar = readSeekBar;
    this.readerPage = readerPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FictionReaderSeekerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FictionReaderSeekerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the next step, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fiction_reader_seeker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FictionReaderSeekerBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.readSeekBar;
      AppCompatSeekBar readSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (readSeekBar == null) {
        break missingId;
      }

      id = R.id.reader_page;
      TextView readerPage = ViewBindings.findChildViewById(rootView, id);
      if (readerPage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // both children were found.
      return new FictionReaderSeekerBinding((ConstraintLayout) rootView, readSeekBar, readerPage);
    }
    // Here id holds whichever lookup failed. If readerPage is absent, the message names
    // reader_page, not readSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
