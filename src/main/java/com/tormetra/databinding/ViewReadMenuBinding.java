/*
 * Binds the reader menu overlay. The layout is a ConstraintLayout root holding a bottom
 * LinearLayout, a background view and five included sections. Each included section is wrapped in
 * its own nested binding. The inflate overloads create R.layout.view_read_menu and pass the root
 * to bind. bind resolves each child by ID in a fixed order, converts each included section through
 * that section's bind, and throws naming the first missing ID.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ViewReadMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final ConstraintLayout fictionReaderMenu;

  /**
   * The five Fiction* fields hold nested binding objects rather than views. Their views are
   * reached through those objects, each built from the matching child found by ID in bind.
   */
  @NonNull
  public final FictionReaderInfoBinding readerInfo;

  @NonNull
  public final FictionReaderMenuBinding readerMenu;

  @NonNull
  public final FictionReaderSeekerBinding readerSeekBar;

  @NonNull
  public final FictionReaderTextStyleBinding readerTextStyleMenu;

  @NonNull
  public final FictionReaderToolbarBinding readerToolbar;

  @NonNull
  public final View vwMenuBg;

  private ViewReadMenuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomMenu,
      @NonNull ConstraintLayout fictionReaderMenu, @NonNull FictionReaderInfoBinding readerInfo,
      @NonNull FictionReaderMenuBinding readerMenu,
      @NonNull FictionReaderSeekerBinding readerSeekBar,
      @NonNull FictionReaderTextStyleBinding readerTextStyleMenu,
      @NonNull FictionReaderToolbarBinding readerToolbar, @NonNull View vwMenuBg) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.fictionReaderMenu = fictionReaderMenu;
    this.readerInfo = readerInfo;
    this.readerMenu = readerMenu;
    this.readerSeekBar = readerSeekBar;
    this.readerTextStyleMenu = readerTextStyleMenu;
    this.readerToolbar = readerToolbar;
    this.vwMenuBg = vwMenuBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only sets layout params. A true attachToParent adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_read_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadMenuBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // Lookup order is bottom menu, info, menu, seek bar, text style, toolbar, background. id is
    // reassigned before each, so after a break it names the first child missing in that order.
    missingId: {
      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      // The root is reused as fictionReaderMenu, so that field is the same object as getRoot(). A
      // root that is not a ConstraintLayout throws ClassCastException here, before the included
      // sections are looked up.
      ConstraintLayout fictionReaderMenu = (ConstraintLayout) rootView;

      id = R.id.reader_info;
      // Included sections are found as plain View first. Each is passed to its own binding class
      // only after the null check, so a missing section reaches the missing-ID error rather than
      // the nested bind.
      View readerInfo = ViewBindings.findChildViewById(rootView, id);
      if (readerInfo == null) {
        break missingId;
      }
      FictionReaderInfoBinding binding_readerInfo = FictionReaderInfoBinding.bind(readerInfo);

      id = R.id.reader_menu;
      View readerMenu = ViewBindings.findChildViewById(rootView, id);
      if (readerMenu == null) {
        break missingId;
      }
      FictionReaderMenuBinding binding_readerMenu = FictionReaderMenuBinding.bind(readerMenu);

      id = R.id.reader_seek_bar;
      View readerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (readerSeekBar == null) {
        break missingId;
      }
      FictionReaderSeekerBinding binding_readerSeekBar = FictionReaderSeekerBinding.bind(readerSeekBar);

      id = R.id.reader_text_style_menu;
      View readerTextStyleMenu = ViewBindings.findChildViewById(rootView, id);
      if (readerTextStyleMenu == null) {
        break missingId;
      }
      FictionReaderTextStyleBinding binding_readerTextStyleMenu = FictionReaderTextStyleBinding.bind(readerTextStyleMenu);

      id = R.id.reader_toolbar;
      View readerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (readerToolbar == null) {
        break missingId;
      }
      FictionReaderToolbarBinding binding_readerToolbar = FictionReaderToolbarBinding.bind(readerToolbar);

      id = R.id.vw_menu_bg;
      // The background is held as a plain View, so no cast to a narrower type is made for it.
      View vwMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (vwMenuBg == null) {
        break missingId;
      }

      return new ViewReadMenuBinding((ConstraintLayout) rootView, bottomMenu, fictionReaderMenu,
          binding_readerInfo, binding_readerMenu, binding_readerSeekBar,
          binding_readerTextStyleMenu, binding_readerToolbar, vwMenuBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
