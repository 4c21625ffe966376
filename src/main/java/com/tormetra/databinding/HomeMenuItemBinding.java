/*
 * Binds one menu entry: a ConstraintLayout root with an icon, a title and a tag text. The same
 * class serves standalone inflation and, through bind, the four included tabs in
 * HomeMenuViewBinding, so every menu_tab include must contain menu_icon, menu_tag and menu_title.
 * The root is exposed both through getRoot() and as menuItem.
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

public final class HomeMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout menuItem;

  @NonNull
  public final TextView menuTag;

  @NonNull
  public final TextView menuTitle;

  private HomeMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menuIcon,
      @NonNull ConstraintLayout menuItem, @NonNull TextView menuTag, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuItem = menuItem;
    this.menuTag = menuTag;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, using parent only for layout params; attaching is left to the flag
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // The root is the menu item itself, so it is cast rather than searched for; because this
      // cast comes after the menu_icon check, a missing icon is reported before a wrong root type.
      ConstraintLayout menuItem = (ConstraintLayout) rootView;

      id = R.id.menu_tag;
      TextView menuTag = ViewBindings.findChildViewById(rootView, id);
      if (menuTag == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new HomeMenuItemBinding((ConstraintLayout) rootView, menuIcon, menuItem, menuTag,
          menuTitle);
    }
    // When HomeMenuViewBinding calls bind, a missing child throws from here and names this
    // layout's inner id, not the menu_tab id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
