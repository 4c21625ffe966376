/*
 * Holds typed references into the closeable_carousel_ad_container layout, which has the same
 * container, indicator and viewpager children as the carousel container plus a close_ad_btn image.
 * inflate creates the ConstraintLayout root, optionally attaches it, and delegates to bind. bind
 * checks close_ad_btn first, then the three shared children, and throws with the first missing ID.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.R;

public final class CloseableCarouselAdContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is only a view reference; no listener is set on it anywhere in this class.
   */
  @NonNull
  public final ImageView closeAdBtn;

  @NonNull
  public final CardView container;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager2 viewpager;

  private CloseableCarouselAdContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeAdBtn, @NonNull CardView container, @NonNull TabLayout indicator,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.closeAdBtn = closeAdBtn;
    this.container = container;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseableCarouselAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseableCarouselAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent give layout params without adding the view. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.closeable_carousel_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseableCarouselAdContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This button is checked first, so a layout missing both it and the pager reports
      // close_ad_btn.
      id = R.id.close_ad_btn;
      ImageView closeAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeAdBtn == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new CloseableCarouselAdContainerBinding((ConstraintLayout) rootView, closeAdBtn,
          container, indicator, viewpager);
    }
    // getResourceName turns the failed id into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
