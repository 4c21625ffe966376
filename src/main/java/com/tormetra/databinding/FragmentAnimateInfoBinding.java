/*
 * Binds the fragment_animate_info layout: a ConstraintLayout root with fourteen required children,
 * namely text views, two RecyclerViews, an ImageView and a plain View. Every inflate path reaches
 * bind, which resolves the children one by one in declaration order. The shared id variable is
 * reassigned before each lookup, and the labeled block is left at the first null. The private
 * constructor is reached only when all fourteen lookups succeed, so every public field of a
 * returned binding refers to a found view. A failed lookup turns into a NullPointerException whose
 * message carries that child's resource name.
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

public final class FragmentAnimateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blockIcon;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final RecyclerView commonList;

  @NonNull
  public final TextView detailAuthor;

  @NonNull
  public final TextView detailAuthorHint;

  @NonNull
  public final TextView detailInfoTitle;

  @NonNull
  public final TextView detailType;

  @NonNull
  public final TextView detailTypeHint;

  @NonNull
  public final TextView detailViews;

  @NonNull
  public final TextView detailViewsHint;

  @NonNull
  public final TextView infoTitleHint;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView tagTitle;

  /**
   * Held as a plain View, so bind accepts a view of any class under this id without a type
   * mismatch.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Called only from bind after every null check has passed. The argument order must match the
   * order bind passes them, since most parameters share the TextView type and a swap would still
   * compile.
   */
  private FragmentAnimateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blockIcon, @NonNull TextView blockTitle, @NonNull RecyclerView commonList,
      @NonNull TextView detailAuthor, @NonNull TextView detailAuthorHint,
      @NonNull TextView detailInfoTitle, @NonNull TextView detailType,
      @NonNull TextView detailTypeHint, @NonNull TextView detailViews,
      @NonNull TextView detailViewsHint, @NonNull TextView infoTitleHint,
      @NonNull RecyclerView tagList, @NonNull TextView tagTitle, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.blockIcon = blockIcon;
    this.blockTitle = blockTitle;
    this.commonList = commonList;
    this.detailAuthor = detailAuthor;
    this.detailAuthorHint = detailAuthorHint;
    this.detailInfoTitle = detailInfoTitle;
    this.detailType = detailType;
    this.detailTypeHint = detailTypeHint;
    this.detailViews = detailViews;
    this.detailViewsHint = detailViewsHint;
    this.infoTitleHint = infoTitleHint;
    this.tagList = tagList;
    this.tagTitle = tagTitle;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens separately below and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_animate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimateInfoBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // With fourteen sequential lookups, a layout missing both tagList and viewSpace reports
    // tagList, because the block exits at the first null and later ids are never assigned.
    missingId: {
      id = R.id.blockIcon;
      // The generic return is cast to ImageView at this assignment. A view of another class under
      // this id throws ClassCastException here rather than reaching the missing-id message.
      ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.blockTitle;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.commonList;
      RecyclerView commonList = ViewBindings.findChildViewById(rootView, id);
      if (commonList == null) {
        break missingId;
      }

      id = R.id.detailAuthor;
      TextView detailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (detailAuthor == null) {
        break missingId;
      }

      id = R.id.detailAuthorHint;
      TextView detailAuthorHint = ViewBindings.findChildViewById(rootView, id);
      if (detailAuthorHint == null) {
        break missingId;
      }

      id = R.id.detailInfoTitle;
      TextView detailInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoTitle == null) {
        break missingId;
      }

      id = R.id.detailType;
      TextView detailType = ViewBindings.findChildViewById(rootView, id);
      if (detailType == null) {
        break missingId;
      }

      id = R.id.detailTypeHint;
      TextView detailTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (detailTypeHint == null) {
        break missingId;
      }

      id = R.id.detailViews;
      TextView detailViews = ViewBindings.findChildViewById(rootView, id);
      if (detailViews == null) {
        break missingId;
      }

      id = R.id.detailViewsHint;
      TextView detailViewsHint = ViewBindings.findChildViewById(rootView, id);
      if (detailViewsHint == null) {
        break missingId;
      }

      id = R.id.infoTitleHint;
      TextView infoTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleHint == null) {
        break missingId;
      }

      id = R.id.tagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tagTitle;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      // The declared type is View, so any class of view under this id is accepted; only its
      // absence causes a break.
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all fourteen children are found, so a
      // root of another class fails here with ClassCastException.
      return new FragmentAnimateInfoBinding((ConstraintLayout) rootView, blockIcon, blockTitle,
          commonList, detailAuthor, detailAuthorHint, detailInfoTitle, detailType, detailTypeHint,
          detailViews, detailViewsHint, infoTitleHint, tagList, tagTitle, viewSpace);
    }
    // Reached only through a break, when id holds the failed lookup's value; for example, a
    // missing detailViewsHint yields a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
