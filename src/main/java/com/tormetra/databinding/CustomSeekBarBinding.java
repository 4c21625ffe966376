/*
 * Inflates the custom_seek_bar layout, or wraps an existing view, into one holder for two image
 * buttons, a page text, a ReverseSeekBar, a spacer view and four nested item bindings. Both
 * inflate overloads end in bind. bind looks up each required child under the root in a fixed
 * order, stops at the first missing one and reports its id, and otherwise passes everything to the
 * private constructor. The four function items are included layouts, so bind wraps each found view
 * in a ReaderFunctionItemBinding instead of storing the raw view.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;
import com.tormetra.activity.comic.reader.ui.widget.ReverseSeekBar;

public final class CustomSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton nextChapterBtn;

  @NonNull
  public final ImageButton prevChapterBtn;

  /**
   * Holds a nested binding rather than a view, and the item's own children are reached through it.
   * The same holds for the three fields below.
   */
  @NonNull
  public final ReaderFunctionItemBinding readerFavorite;

  @NonNull
  public final ReaderFunctionItemBinding readerMenu;

  @NonNull
  public final ReaderFunctionItemBinding readerMode;

  @NonNull
  public final ReaderFunctionItemBinding readerNight;

  @NonNull
  public final TextView readerPage;

  /**
   * Same object as the root, because no child with this id is looked up.
   */
  @NonNull
  public final ConstraintLayout readerProgressLayout;

  @NonNull
  public final ReverseSeekBar readerSeekBar;

  @NonNull
  public final View viewSpace;

  private CustomSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton nextChapterBtn, @NonNull ImageButton prevChapterBtn,
      @NonNull ReaderFunctionItemBinding readerFavorite,
      @NonNull ReaderFunctionItemBinding readerMenu,
      @NonNull ReaderFunctionItemBinding readerMode, @NonNull ReaderFunctionItemBinding readerNight,
      @NonNull TextView readerPage, @NonNull ConstraintLayout readerProgressLayout,
      @NonNull ReverseSeekBar readerSeekBar, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.nextChapterBtn = nextChapterBtn;
    this.prevChapterBtn = prevChapterBtn;
    this.readerFavorite = readerFavorite;
    this.readerMenu = readerMenu;
    this.readerMode = readerMode;
    this.readerNight = readerNight;
    this.readerPage = readerPage;
    this.readerProgressLayout = readerProgressLayout;
    this.readerSeekBar = readerSeekBar;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. parent only supplies layout params, and
    // addView below attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSeekBarBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.next_chapter_btn;
      ImageButton nextChapterBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextChapterBtn == null) {
        break missingId;
      }

      id = R.id.prev_chapter_btn;
      ImageButton prevChapterBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevChapterBtn == null) {
        break missingId;
      }

      id = R.id.reader_favorite;
      // Looked up as a plain View because the id marks an included layout. Its children are bound
      // on the next line only after the null check passes.
      View readerFavorite = ViewBindings.findChildViewById(rootView, id);
      if (readerFavorite == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is built even if a later
      // required child turns out to be missing.
      ReaderFunctionItemBinding binding_readerFavorite = ReaderFunctionItemBinding.bind(readerFavorite);

      id = R.id.reader_menu;
      View readerMenu = ViewBindings.findChildViewById(rootView, id);
      if (readerMenu == null) {
        break missingId;
      }
      ReaderFunctionItemBinding binding_readerMenu = ReaderFunctionItemBinding.bind(readerMenu);

      id = R.id.reader_mode;
      View readerMode = ViewBindings.findChildViewById(rootView, id);
      if (readerMode == null) {
        break missingId;
      }
      ReaderFunctionItemBinding binding_readerMode = ReaderFunctionItemBinding.bind(readerMode);

      id = R.id.reader_night;
      View readerNight = ViewBindings.findChildViewById(rootView, id);
      if (readerNight == null) {
        break missingId;
      }
      ReaderFunctionItemBinding binding_readerNight = ReaderFunctionItemBinding.bind(readerNight);

      id = R.id.reader_page;
      TextView readerPage = ViewBindings.findChildViewById(rootView, id);
      if (readerPage == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.reader_page. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before the seek bar is searched.
      ConstraintLayout readerProgressLayout = (ConstraintLayout) rootView;

      id = R.id.reader_seek_bar;
      // The generic return is assigned straight to ReverseSeekBar, so a view of another class
      // under this id fails with ClassCastException rather than the missing-view error.
      ReverseSeekBar readerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (readerSeekBar == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new CustomSeekBarBinding((ConstraintLayout) rootView, nextChapterBtn, prevChapterBtn,
          binding_readerFavorite, binding_readerMenu, binding_readerMode, binding_readerNight,
          readerPage, readerProgressLayout, readerSeekBar, viewSpace);
    }
    // Example: if all four function items are found but reader_page is missing, id is
    // R.id.reader_page here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
