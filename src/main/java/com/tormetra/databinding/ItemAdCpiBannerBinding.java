/*
 * Binds the item_ad_cpi_banner layout, a ConstraintLayout root holding an ad image and a close
 * button. bind resolves the two image views by id and throws a NullPointerException that names the
 * first one missing. Both inflate overloads end in bind.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemAdCpiBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the root carries this id, so it is exposed under both names.
   */
  @NonNull
  public final ConstraintLayout adCpiBanner;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView btnCloseCpiAd;

  private ItemAdCpiBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adCpiBanner, @NonNull ImageView adImage,
      @NonNull ImageView btnCloseCpiAd) {
    this.rootView = rootView;
    this.adCpiBanner = adCpiBanner;
    this.adImage = adImage;
    this.btnCloseCpiAd = btnCloseCpiAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdCpiBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdCpiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params, and
    // attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.item_ad_cpi_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdCpiBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById only searches children, so the root is cast here rather than looked up.
      // A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout adCpiBanner = (ConstraintLayout) rootView;

      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      // Checked after ad_image, so if both views are absent the exception names ad_image.
      id = R.id.btn_close_cpi_ad;
      ImageView btnCloseCpiAd = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCpiAd == null) {
        break missingId;
      }

      return new ItemAdCpiBannerBinding((ConstraintLayout) rootView, adCpiBanner, adImage,
          btnCloseCpiAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
