/*
 * Binds the views of the rv_item_comic_download_s layout to typed fields. The inflate overloads
 * inflate the layout with a ConstraintLayout root and pass it to bind. bind looks up four children
 * by id and stores the root itself as textDirItem. A missing child produces a NullPointerException
 * that names its id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormetra.R;

/**
 * An instance holds only views that bind has already found, so none of its final fields is ever
 * null.
 */
public final class RvItemComicDownloadSBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView iconDownloadIng;

  @NonNull
  public final ImageView iconDownloadState;

  @NonNull
  public final CheckBox itemCheck;

  @NonNull
  public final TextView itemTitle;

  /**
   * Set to the root view itself, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout textDirItem;

  private RvItemComicDownloadSBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView iconDownloadIng, @NonNull ImageView iconDownloadState,
      @NonNull CheckBox itemCheck, @NonNull TextView itemTitle,
      @NonNull ConstraintLayout textDirItem) {
    this.rootView = rootView;
    this.iconDownloadIng = iconDownloadIng;
    this.iconDownloadState = iconDownloadState;
    this.itemCheck = itemCheck;
    this.itemTitle = itemTitle;
    this.textDirItem = textDirItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemComicDownloadSBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemComicDownloadSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below performs any attachment; attachToParent true
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.rv_item_comic_download_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemComicDownloadSBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first child not found. For
    // example, a missing item_check is reported, and item_title is not searched.
    missingId: {
      id = R.id.icon_download_ing;
      LottieAnimationView iconDownloadIng = ViewBindings.findChildViewById(rootView, id);
      if (iconDownloadIng == null) {
        break missingId;
      }

      id = R.id.icon_download_state;
      ImageView iconDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (iconDownloadState == null) {
        break missingId;
      }

      id = R.id.item_check;
      CheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException only when every child exists.
      ConstraintLayout textDirItem = (ConstraintLayout) rootView;

      return new RvItemComicDownloadSBinding((ConstraintLayout) rootView, iconDownloadIng,
          iconDownloadState, itemCheck, itemTitle, textDirItem);
    }
    // The exception message uses the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
