/*
 * Binds the sub-message layout, whose root is a MotionLayout, to sixteen typed fields: fifteen
 * direct child views and one nested FragmentIntroMessageBinding over the message child. inflate
 * builds R.layout.fragment_sub_message and passes its root to bind. bind looks up each id in a
 * fixed order, wraps the message child as soon as it is found, and finally passes everything to
 * the private constructor. Because bind is the only route to that constructor, every field of an
 * instance holds a found view. The first id not found stops the chain and is reported in a
 * NullPointerException.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class FragmentSubMessageBinding implements ViewBinding {
  /**
   * getRoot returns this typed as MotionLayout, matching the cast in bind.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView bgCover;

  @NonNull
  public final ImageView bgCoverMask;

  @NonNull
  public final ImageView bgMessageHead;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView endTag;

  /**
   * Nested binding over the message child; its inner views are reached through it, and the raw
   * message view is not kept.
   */
  @NonNull
  public final FragmentIntroMessageBinding message;

  /**
   * rating is a TextView and ratingbar a RatingBar; the two fields are separate views under
   * different ids.
   */
  @NonNull
  public final TextView rating;

  @NonNull
  public final RatingBar ratingbar;

  /**
   * A Guideline is a View in the layout tree, so it is looked up and stored like the other
   * children.
   */
  @NonNull
  public final Guideline scrollGuideline;

  @NonNull
  public final TextView seriesTag;

  @NonNull
  public final TextView title;

  /**
   * toIntroBtn and toIntroBtnTop are two distinct MaterialButtons, found under to_intro_btn and
   * to_intro_btn_top.
   */
  @NonNull
  public final MaterialButton toIntroBtn;

  @NonNull
  public final MaterialButton toIntroBtnTop;

  /**
   * Typed as ImageView, not a toolbar widget; the view under the toolbar id must be an ImageView
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView toolbar;

  @NonNull
  public final TextView typeTag;

  private FragmentSubMessageBinding(@NonNull MotionLayout rootView, @NonNull ImageButton backBtn,
      @NonNull ImageView bgCover, @NonNull ImageView bgCoverMask, @NonNull ImageView bgMessageHead,
      @NonNull ShapeableImageView cover, @NonNull TextView endTag,
      @NonNull FragmentIntroMessageBinding message, @NonNull TextView rating,
      @NonNull RatingBar ratingbar, @NonNull Guideline scrollGuideline, @NonNull TextView seriesTag,
      @NonNull TextView title, @NonNull MaterialButton toIntroBtn,
      @NonNull MaterialButton toIntroBtnTop, @NonNull ImageView toolbar,
      @NonNull TextView typeTag) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bgCover = bgCover;
    this.bgCoverMask = bgCoverMask;
    this.bgMessageHead = bgMessageHead;
    this.cover = cover;
    this.endTag = endTag;
    this.message = message;
    this.rating = rating;
    this.ratingbar = ratingbar;
    this.scrollGuideline = scrollGuideline;
    this.seriesTag = seriesTag;
    this.title = title;
    this.toIntroBtn = toIntroBtn;
    this.toIntroBtnTop = toIntroBtnTop;
    this.toolbar = toolbar;
    this.typeTag = typeTag;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts to MotionLayout;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_sub_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bg_cover;
      ImageView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.bg_cover_mask;
      ImageView bgCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverMask == null) {
        break missingId;
      }

      id = R.id.bg_message_head;
      ImageView bgMessageHead = ViewBindings.findChildViewById(rootView, id);
      if (bgMessageHead == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.end_tag;
      TextView endTag = ViewBindings.findChildViewById(rootView, id);
      if (endTag == null) {
        break missingId;
      }

      id = R.id.message;
      // Found as a plain View because FragmentIntroMessageBinding.bind receives it next; lookups
      // after this point run only once that nested call has returned.
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      FragmentIntroMessageBinding binding_message = FragmentIntroMessageBinding.bind(message);

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.scroll_guideline;
      Guideline scrollGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scrollGuideline == null) {
        break missingId;
      }

      id = R.id.series_tag;
      TextView seriesTag = ViewBindings.findChildViewById(rootView, id);
      if (seriesTag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_intro_btn;
      MaterialButton toIntroBtn = ViewBindings.findChildViewById(rootView, id);
      if (toIntroBtn == null) {
        break missingId;
      }

      id = R.id.to_intro_btn_top;
      MaterialButton toIntroBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (toIntroBtnTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ImageView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_tag;
      TextView typeTag = ViewBindings.findChildViewById(rootView, id);
      if (typeTag == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and every raw lookup above was checked
      // for null before reaching here.
      return new FragmentSubMessageBinding((MotionLayout) rootView, backBtn, bgCover, bgCoverMask,
          bgMessageHead, cover, endTag, binding_message, rating, ratingbar, scrollGuideline,
          seriesTag, title, toIntroBtn, toIntroBtnTop, toolbar, typeTag);
    }
    // Example: if the first six views and the message child are found but rating is not, id holds
    // R.id.rating and getResourceName supplies its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
