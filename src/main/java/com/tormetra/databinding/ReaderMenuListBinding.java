/*
 * Builds the holder for the reader_menu_list layout, whose root is a LinearLayout. Five fields
 * come from child lookups. A sixth, flBg, is the root itself. inflate creates and optionally
 * attaches the tree, then bind resolves the children in order. A missing child raises a
 * NullPointerException naming the first absent id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class ReaderMenuListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeMenu;

  @NonNull
  public final LinearLayout flBg;

  @NonNull
  public final ConstraintLayout menuContent;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final TextView menuTitle;

  /**
   * flBg and rootView are given the same LinearLayout by bind, so they are two names for one view.
   */
  private ReaderMenuListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeMenu,
      @NonNull LinearLayout flBg, @NonNull ConstraintLayout menuContent,
      @NonNull ImageView menuIcon, @NonNull RecyclerView menuList, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.closeMenu = closeMenu;
    this.flBg = flBg;
    this.menuContent = menuContent;
    this.menuIcon = menuIcon;
    this.menuList = menuList;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so it returns the layout root rather than
    // the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.reader_menu_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderMenuListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break lands on the throw with id holding the failed lookup. If closeMenu is absent,
    // none of the later views is searched.
    missingId: {
      id = R.id.close_menu;
      MaterialButton closeMenu = ViewBindings.findChildViewById(rootView, id);
      if (closeMenu == null) {
        break missingId;
      }

      // No lookup is made for flBg: the root is reused, so this step cannot trigger the
      // missing-view error. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout flBg = (LinearLayout) rootView;

      id = R.id.menuContent;
      ConstraintLayout menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menuList;
      // Only locates the RecyclerView; no adapter or layout manager is set here, so the caller
      // must set them.
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new ReaderMenuListBinding((LinearLayout) rootView, closeMenu, flBg, menuContent,
          menuIcon, menuList, menuTitle);
    }
    // The resulting message names the failing entry, for instance one ending in ":id/menu_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
