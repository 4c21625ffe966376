/*
 * Binds the intro menu panel to seventeen typed fields: a ConstraintLayout holding download,
 * favorite, rating, report, share and quality controls plus an embedded ad container. bind walks
 * the child ids in a set order and stores each id before its lookup, so the first one not found
 * can be named in the thrown NullPointerException. The ad container is wrapped in a
 * CarouselAdContainerBinding on the spot. The finished binding is what ViewAnimateIntroBinding
 * keeps as its introMenu field, so a change to this layout affects that binding too.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class ViewAnimateIntroMenuBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; unlike the toast and toolbar bindings, no public field points
   * at the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton downloadBtn;

  @NonNull
  public final LinearLayout downloading;

  @NonNull
  public final LinearLayout favoriteBtn;

  @NonNull
  public final TextView favoriteCount;

  @NonNull
  public final ToggleButton favoriteIcon;

  /**
   * Holds a nested binding, not a view; the ad container itself is reached through
   * introAd.getRoot().
   */
  @NonNull
  public final CarouselAdContainerBinding introAd;

  @NonNull
  public final TextView introTitle;

  @NonNull
  public final MaterialButton lineBtn;

  @NonNull
  public final MaterialButton qualityBtn;

  @NonNull
  public final LinearLayout rating;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final RatingBar ratingbar1;

  @NonNull
  public final RatingBar ratingbar2;

  @NonNull
  public final MaterialButton report;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final LottieAnimationView stateImage;

  /**
   * Typed as a plain View, so callers need a cast to use anything beyond View methods.
   */
  @NonNull
  public final View view;

  /**
   * Parameter order must match the argument list in bind. Several parameters share a type (five
   * MaterialButtons, three LinearLayouts, three TextViews, two RatingBars), so a swap would still
   * compile but put views in the wrong fields.
   */
  private ViewAnimateIntroMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton downloadBtn, @NonNull LinearLayout downloading,
      @NonNull LinearLayout favoriteBtn, @NonNull TextView favoriteCount,
      @NonNull ToggleButton favoriteIcon, @NonNull CarouselAdContainerBinding introAd,
      @NonNull TextView introTitle, @NonNull MaterialButton lineBtn,
      @NonNull MaterialButton qualityBtn, @NonNull LinearLayout rating,
      @NonNull TextView ratingText, @NonNull RatingBar ratingbar1, @NonNull RatingBar ratingbar2,
      @NonNull MaterialButton report, @NonNull MaterialButton share,
      @NonNull LottieAnimationView stateImage, @NonNull View view) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.downloading = downloading;
    this.favoriteBtn = favoriteBtn;
    this.favoriteCount = favoriteCount;
    this.favoriteIcon = favoriteIcon;
    this.introAd = introAd;
    this.introTitle = introTitle;
    this.lineBtn = lineBtn;
    this.qualityBtn = qualityBtn;
    this.rating = rating;
    this.ratingText = ratingText;
    this.ratingbar1 = ratingbar1;
    this.ratingbar2 = ratingbar2;
    this.report = report;
    this.share = share;
    this.stateImage = stateImage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimateIntroMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnimateIntroMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the parent only supplies layout params; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_animate_intro_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnimateIntroMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in order from download_btn to view, and each break stops the walk, so with
      // several views absent the exception names only the earliest of them in this order.
      id = R.id.download_btn;
      MaterialButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.downloading;
      LinearLayout downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.favorite_btn;
      LinearLayout favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.favorite_count;
      TextView favoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCount == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ToggleButton favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.intro_ad;
      // Fetched as a plain View because CarouselAdContainerBinding.bind wraps it next rather than
      // it being stored directly; any exception from that call propagates before introTitle is
      // looked up.
      View introAd = ViewBindings.findChildViewById(rootView, id);
      if (introAd == null) {
        break missingId;
      }
      CarouselAdContainerBinding binding_introAd = CarouselAdContainerBinding.bind(introAd);

      id = R.id.introTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      id = R.id.line_btn;
      MaterialButton lineBtn = ViewBindings.findChildViewById(rootView, id);
      if (lineBtn == null) {
        break missingId;
      }

      id = R.id.quality_btn;
      MaterialButton qualityBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualityBtn == null) {
        break missingId;
      }

      id = R.id.rating;
      LinearLayout rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.ratingbar1;
      RatingBar ratingbar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar1 == null) {
        break missingId;
      }

      id = R.id.ratingbar2;
      RatingBar ratingbar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar2 == null) {
        break missingId;
      }

      id = R.id.report;
      MaterialButton report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.stateImage;
      LottieAnimationView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only here, after all seventeen children resolved, so
      // a wrong root type raises ClassCastException rather than the missing-view message.
      return new ViewAnimateIntroMenuBinding((ConstraintLayout) rootView, downloadBtn, downloading,
          favoriteBtn, favoriteCount, favoriteIcon, binding_introAd, introTitle, lineBtn, qualityBtn,
          rating, ratingText, ratingbar1, ratingbar2, report, share, stateImage, view);
    }
    // id still holds the failed lookup; for example, when only the animation view is absent it is
    // R.id.stateImage, and the message ends in package:id/stateImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
