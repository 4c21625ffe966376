/*
 * Binds the rv_item_anime_local list item, whose root is a CardView, to typed fields. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child by id in a
 * fixed order and passes the results to the private constructor. A missing child stops the lookups
 * at the first gap and throws an exception naming that id, so any binding that is returned has
 * every field set. The root is held twice, as rootView behind getRoot and as the public
 * itemLayout, and both point to the same CardView object.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class RvItemAnimeLocalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox itemCheck;

  @NonNull
  public final ShapeableImageView itemImage;

  /**
   * This is the root view itself, the same object as rootView: bind casts the root rather than
   * looking up a child by id.
   */
  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final TextView itemProgressPercent;

  @NonNull
  public final TextView itemProgressState;

  @NonNull
  public final ProgressBar itemProgressbar;

  @NonNull
  public final TextView itemSpaceUsage;

  @NonNull
  public final ImageView itemStateImage;

  @NonNull
  public final LottieAnimationView itemStateIngImage;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  private RvItemAnimeLocalBinding(@NonNull CardView rootView, @NonNull CheckBox itemCheck,
      @NonNull ShapeableImageView itemImage, @NonNull CardView itemLayout,
      @NonNull TextView itemProgressPercent, @NonNull TextView itemProgressState,
      @NonNull ProgressBar itemProgressbar, @NonNull TextView itemSpaceUsage,
      @NonNull ImageView itemStateImage, @NonNull LottieAnimationView itemStateIngImage,
      @NonNull TextView itemSubtitle, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemProgressPercent = itemProgressPercent;
    this.itemProgressState = itemProgressState;
    this.itemProgressbar = itemProgressbar;
    this.itemSpaceUsage = itemSpaceUsage;
    this.itemStateImage = itemStateImage;
    this.itemStateIngImage = itemStateIngImage;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAnimeLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout params from the root's
    // layout attributes, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAnimeLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that match it. Attaching is done by
    // hand below, because inflate with attachToRoot true returns the parent rather than this
    // item's root, and bind needs the root.
    View root = inflater.inflate(R.layout.rv_item_anime_local, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAnimeLocalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id before the lookup, so a break leaves id at the view that was not
    // found. For example, if item_check is found but item_image is not, the break happens with id
    // equal to R.id.item_image, and the message names that view.
    missingId: {
      id = R.id.item_check;
      CheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_image;
      ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // No lookup happens here. The cast runs only after item_check and item_image are found, so
      // if one of those is missing, that is reported before a non-CardView root could throw
      // ClassCastException.
      CardView itemLayout = (CardView) rootView;

      id = R.id.item_progress_percent;
      TextView itemProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressPercent == null) {
        break missingId;
      }

      id = R.id.item_progress_state;
      TextView itemProgressState = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressState == null) {
        break missingId;
      }

      id = R.id.item_progressbar;
      ProgressBar itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }

      id = R.id.item_space_usage;
      TextView itemSpaceUsage = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceUsage == null) {
        break missingId;
      }

      id = R.id.item_state_image;
      ImageView itemStateImage = ViewBindings.findChildViewById(rootView, id);
      if (itemStateImage == null) {
        break missingId;
      }

      id = R.id.item_state_ing_image;
      LottieAnimationView itemStateIngImage = ViewBindings.findChildViewById(rootView, id);
      if (itemStateIngImage == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view.
      return new RvItemAnimeLocalBinding((CardView) rootView, itemCheck, itemImage, itemLayout,
          itemProgressPercent, itemProgressState, itemProgressbar, itemSpaceUsage, itemStateImage,
          itemStateIngImage, itemSubtitle, itemTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
