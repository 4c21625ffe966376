/*
 * Gives typed access to the eighteen child views of the fiction_reader_info layout, rooted at a
 * ConstraintLayout. Construction always runs through bind, reached directly or via either inflate
 * method. bind finds each child by ID under the root and passes all of them to the private
 * constructor in one call. If any child is absent, bind throws a NullPointerException naming the
 * first absent ID. The like, report and share entries each consist of a container, an icon and a
 * title, and all three are looked up from the root independently.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FictionReaderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAd;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ConstraintLayout likeButton;

  @NonNull
  public final ImageView likeButtonIcon;

  @NonNull
  public final TextView likeButtonTitle;

  @NonNull
  public final ConstraintLayout reportButton;

  @NonNull
  public final ImageView reportButtonIcon;

  @NonNull
  public final TextView reportButtonTitle;

  @NonNull
  public final ConstraintLayout shareButton;

  @NonNull
  public final ImageView shareButtonIcon;

  @NonNull
  public final TextView shareButtonTitle;

  @NonNull
  public final TextView tagHint;

  /**
   * Only the view reference is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeHint;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final TextView views;

  @NonNull
  public final TextView viewsHint;

  /**
   * Private and called only from bind, once every argument has been found non-null.
   */
  private FictionReaderInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageAd,
      @NonNull TextView infoTitle, @NonNull ConstraintLayout likeButton,
      @NonNull ImageView likeButtonIcon, @NonNull TextView likeButtonTitle,
      @NonNull ConstraintLayout reportButton, @NonNull ImageView reportButtonIcon,
      @NonNull TextView reportButtonTitle, @NonNull ConstraintLayout shareButton,
      @NonNull ImageView shareButtonIcon, @NonNull TextView shareButtonTitle,
      @NonNull TextView tagHint, @NonNull RecyclerView tagList, @NonNull TextView type,
      @NonNull TextView typeHint, @NonNull View viewSpace, @NonNull TextView views,
      @NonNull TextView viewsHint) {
    this.rootView = rootView;
    this.imageAd = imageAd;
    this.infoTitle = infoTitle;
    this.likeButton = likeButton;
    this.likeButtonIcon = likeButtonIcon;
    this.likeButtonTitle = likeButtonTitle;
    this.reportButton = reportButton;
    this.reportButtonIcon = reportButtonIcon;
    this.reportButtonTitle = reportButtonTitle;
    this.shareButton = shareButton;
    this.shareButtonIcon = shareButtonIcon;
    this.shareButtonTitle = shareButtonTitle;
    this.tagHint = tagHint;
    this.tagList = tagList;
    this.type = type;
    this.typeHint = typeHint;
    this.viewSpace = viewSpace;
    this.views = views;
    this.viewsHint = viewsHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FictionReaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FictionReaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. When attachToParent is true the root is
    // added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fiction_reader_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FictionReaderInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call, with id
    // holding the ID that was not found.
    missingId: {
      id = R.id.image_ad;
      ImageView imageAd = ViewBindings.findChildViewById(rootView, id);
      if (imageAd == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // Found from the root rather than searched inside likeButton, so this code does not check
      // that the icon and title below are nested in it.
      id = R.id.like_button;
      ConstraintLayout likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_button_icon;
      ImageView likeButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonIcon == null) {
        break missingId;
      }

      id = R.id.like_button_title;
      TextView likeButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonTitle == null) {
        break missingId;
      }

      id = R.id.report_button;
      ConstraintLayout reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.report_button_icon;
      ImageView reportButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportButtonIcon == null) {
        break missingId;
      }

      id = R.id.report_button_title;
      TextView reportButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportButtonTitle == null) {
        break missingId;
      }

      id = R.id.share_button;
      ConstraintLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_button_icon;
      ImageView shareButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonIcon == null) {
        break missingId;
      }

      id = R.id.share_button_title;
      TextView shareButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonTitle == null) {
        break missingId;
      }

      id = R.id.tag_hint;
      TextView tagHint = ViewBindings.findChildViewById(rootView, id);
      if (tagHint == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the assigned type. A view with this
      // ID that is not a RecyclerView throws ClassCastException here instead of returning null.
      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_hint;
      TextView typeHint = ViewBindings.findChildViewById(rootView, id);
      if (typeHint == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // This is the last lookup. The constructor is reached only after it succeeds, so a partly
      // filled binding is never returned.
      id = R.id.views_hint;
      TextView viewsHint = ViewBindings.findChildViewById(rootView, id);
      if (viewsHint == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new FictionReaderInfoBinding((ConstraintLayout) rootView, imageAd, infoTitle,
          likeButton, likeButtonIcon, likeButtonTitle, reportButton, reportButtonIcon,
          reportButtonTitle, shareButton, shareButtonIcon, shareButtonTitle, tagHint, tagList, type,
          typeHint, viewSpace, views, viewsHint);
    }
    // Example: if share_button_icon is missing, the message ends in id/share_button_icon, and the
    // later IDs such as tag_list are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
