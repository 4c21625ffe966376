/*
 * Maps the fragment_offline layout to typed fields: a reconnect button, a tab layout wrapped in
 * TabLayoutCollectBinding, a toolbar and a ViewPager2, all under a ConstraintLayout root. bind
 * treats the root itself as motionLayout, resolves the other views in order and builds the
 * instance only when every lookup succeeds. inflate creates the tree detached and adds it to
 * parent itself when asked.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both; a change made
   * through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final MaterialButton reconnectBtn;

  /**
   * A nested binding object, not a View; the tab layout's root and children are reached through
   * it.
   */
  @NonNull
  public final TabLayoutCollectBinding tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout motionLayout, @NonNull MaterialButton reconnectBtn,
      @NonNull TabLayoutCollectBinding tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.reconnectBtn = reconnectBtn;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; its ID is reported in the exception below.
    int id;
    missingId: {
      // Needs no lookup and so can never trigger the break. A root of another class fails here
      // with ClassCastException before any ID is checked.
      ConstraintLayout motionLayout = (ConstraintLayout) rootView;

      id = R.id.reconnect_btn;
      MaterialButton reconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (reconnectBtn == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar and viewpager lookups, so it is reached even when
      // those two views are missing.
      TabLayoutCollectBinding binding_tabLayout = TabLayoutCollectBinding.bind(tabLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held as motionLayout.
      return new FragmentOfflineBinding((ConstraintLayout) rootView, motionLayout, reconnectBtn,
          binding_tabLayout, toolbar, viewpager);
    }
    // If reconnect_btn is absent, id still holds R.id.reconnect_btn, the first ID assigned, so the
    // message ends in id/reconnect_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
