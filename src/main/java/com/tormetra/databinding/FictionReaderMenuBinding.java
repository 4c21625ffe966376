/*
 * Binds the fiction_reader_menu layout, rooted at a ConstraintLayout, where four children are item
 * roots that are each wrapped in a ReaderFunctionItemBinding. For each one, bind finds the root by
 * ID, checks it for null and binds it before moving to the next ID. It then builds this binding
 * from the four nested bindings and the viewSpace view. A missing child raises a
 * NullPointerException naming it, and any exception from a nested bind passes out unchanged
 * because nothing here catches it.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FictionReaderMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; the item's own views are reached through it.
   */
  @NonNull
  public final ReaderFunctionItemBinding readerFavorite;

  @NonNull
  public final ReaderFunctionItemBinding readerMode;

  @NonNull
  public final ReaderFunctionItemBinding readerNight;

  @NonNull
  public final ReaderFunctionItemBinding readerTextMenu;

  @NonNull
  public final View viewSpace;

  private FictionReaderMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReaderFunctionItemBinding readerFavorite,
      @NonNull ReaderFunctionItemBinding readerMode,
      @NonNull ReaderFunctionItemBinding readerNight,
      @NonNull ReaderFunctionItemBinding readerTextMenu, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.readerFavorite = readerFavorite;
    this.readerMode = readerMode;
    this.readerNight = readerNight;
    this.readerTextMenu = readerTextMenu;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FictionReaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FictionReaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attachment happens below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fiction_reader_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FictionReaderMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.reader_favorite;
      // Typed as a plain View because only its presence is checked here; typing its children is
      // left to ReaderFunctionItemBinding.bind.
      View readerFavorite = ViewBindings.findChildViewById(rootView, id);
      if (readerFavorite == null) {
        break missingId;
      }
      // Bound right after its null check, so a failure inside the nested bind surfaces before any
      // later ID is searched. id still equals R.id.reader_favorite at that point.
      ReaderFunctionItemBinding binding_readerFavorite = ReaderFunctionItemBinding.bind(readerFavorite);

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

      id = R.id.reader_text_menu;
      View readerTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (readerTextMenu == null) {
        break missingId;
      }
      ReaderFunctionItemBinding binding_readerTextMenu = ReaderFunctionItemBinding.bind(readerTextMenu);

      // Unlike the four items, viewSpace stays a plain View with no nested binding.
      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and the nested bindings, not
      // the raw item views, are stored.
      return new FictionReaderMenuBinding((ConstraintLayout) rootView, binding_readerFavorite,
          binding_readerMode, binding_readerNight, binding_readerTextMenu, viewSpace);
    }
    // Reached only when one of the five lookups breaks out; a nested bind failure never reaches
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
