/*
 * Binds the fragment_list layout to typed fields, one of which is the binding of an included
 * layout. inflate inflates the layout and calls bind. bind resolves the IDs in a fixed order and
 * builds the nested binding as soon as its root is found. It returns a binding only when all five
 * views exist; a missing view ends in an exception naming its ID.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentListBinding implements ViewBinding {
  /**
   * Typed root returned by getRoot; it is set from the cast of the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding of the included cpi_banner layout; that layout's views are reached through it.
   */
  @NonNull
  public final ItemAdCpiBannerBinding cpiBanner;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView listBtnBack;

  @NonNull
  public final Toolbar listToolbar;

  @NonNull
  public final TextView listToolbarTitle;

  private FragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAdCpiBannerBinding cpiBanner, @NonNull FrameLayout flContainer,
      @NonNull ImageView listBtnBack, @NonNull Toolbar listToolbar,
      @NonNull TextView listToolbarTitle) {
    this.rootView = rootView;
    this.cpiBanner = cpiBanner;
    this.flContainer = flContainer;
    this.listBtnBack = listBtnBack;
    this.listToolbar = listToolbar;
    this.listToolbarTitle = listToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The include is looked up first, so ItemAdCpiBannerBinding.bind runs before any other ID is
    // checked. An exception from it leaves this method before any missing-ID message.
    missingId: {
      id = R.id.cpi_banner;
      View cpiBanner = ViewBindings.findChildViewById(rootView, id);
      if (cpiBanner == null) {
        break missingId;
      }
      ItemAdCpiBannerBinding binding_cpiBanner = ItemAdCpiBannerBinding.bind(cpiBanner);

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.list_btn_back;
      ImageView listBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (listBtnBack == null) {
        break missingId;
      }

      id = R.id.list_toolbar;
      Toolbar listToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listToolbar == null) {
        break missingId;
      }

      id = R.id.list_toolbar_title;
      TextView listToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (listToolbarTitle == null) {
        break missingId;
      }

      // All lookups succeeded. Casting rootView throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new FragmentListBinding((ConstraintLayout) rootView, binding_cpiBanner, flContainer,
          listBtnBack, listToolbar, listToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
