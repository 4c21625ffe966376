/*
 * Binds the home menu block, a ConstraintLayout root containing four included menu items and an
 * included announcement bar. bind finds each include root by id and then hands it to
 * HomeMenuItemBinding.bind or HomeAnnounceViewBinding.bind, so the returned object exposes nested
 * bindings rather than raw views. A failure in this layout or in a nested one surfaces as a
 * NullPointerException or ClassCastException from this call.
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

public final class HomeMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the four tab fields is a separate HomeMenuItemBinding over a different include of the
   * same item layout.
   */
  @NonNull
  public final HomeMenuItemBinding menuTabCategory;

  @NonNull
  public final HomeMenuItemBinding menuTabGame;

  @NonNull
  public final HomeMenuItemBinding menuTabRank;

  @NonNull
  public final HomeMenuItemBinding menuTabVip;

  @NonNull
  public final HomeAnnounceViewBinding viewAnnounce;

  private HomeMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeMenuItemBinding menuTabCategory, @NonNull HomeMenuItemBinding menuTabGame,
      @NonNull HomeMenuItemBinding menuTabRank, @NonNull HomeMenuItemBinding menuTabVip,
      @NonNull HomeAnnounceViewBinding viewAnnounce) {
    this.rootView = rootView;
    this.menuTabCategory = menuTabCategory;
    this.menuTabGame = menuTabGame;
    this.menuTabRank = menuTabRank;
    this.menuTabVip = menuTabVip;
    this.viewAnnounce = viewAnnounce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attachment; attachToParent then adds the view and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is category, game, rank, vip, announce; each include is bound right after
    // it is found, so a missing child inside the category tab throws before the game tab is even
    // looked up.
    missingId: {
      id = R.id.menu_tab_category;
      View menuTabCategory = ViewBindings.findChildViewById(rootView, id);
      if (menuTabCategory == null) {
        break missingId;
      }
      // A missing menu_icon, menu_tag or menu_title inside this include throws from
      // HomeMenuItemBinding.bind with that inner id, not with menu_tab_category.
      HomeMenuItemBinding binding_menuTabCategory = HomeMenuItemBinding.bind(menuTabCategory);

      id = R.id.menu_tab_game;
      View menuTabGame = ViewBindings.findChildViewById(rootView, id);
      if (menuTabGame == null) {
        break missingId;
      }
      HomeMenuItemBinding binding_menuTabGame = HomeMenuItemBinding.bind(menuTabGame);

      id = R.id.menu_tab_rank;
      View menuTabRank = ViewBindings.findChildViewById(rootView, id);
      if (menuTabRank == null) {
        break missingId;
      }
      HomeMenuItemBinding binding_menuTabRank = HomeMenuItemBinding.bind(menuTabRank);

      id = R.id.menu_tab_vip;
      View menuTabVip = ViewBindings.findChildViewById(rootView, id);
      if (menuTabVip == null) {
        break missingId;
      }
      HomeMenuItemBinding binding_menuTabVip = HomeMenuItemBinding.bind(menuTabVip);

      id = R.id.view_announce;
      View viewAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (viewAnnounce == null) {
        break missingId;
      }
      // The included root must be a ConstraintLayout, since HomeAnnounceViewBinding.bind casts it.
      HomeAnnounceViewBinding binding_viewAnnounce = HomeAnnounceViewBinding.bind(viewAnnounce);

      return new HomeMenuViewBinding((ConstraintLayout) rootView, binding_menuTabCategory,
          binding_menuTabGame, binding_menuTabRank, binding_menuTabVip, binding_viewAnnounce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
