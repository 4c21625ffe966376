/*
 * Gives typed access to the fragment_notice layout: a ConstraintLayout root holding two titled
 * RecyclerView sections and a toolbar. inflate builds the tree and hands it to bind. bind looks up
 * the four plain views, then wraps the toolbar view in its own ToolbarBinding, and only then
 * builds the object, so every field is non-null on return.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageNoticeTitle;

  @NonNull
  public final RecyclerView messageRecyclerview;

  @NonNull
  public final TextView officialNoticeTitle;

  @NonNull
  public final RecyclerView officialRecyclerview;

  /**
   * Holds a nested ToolbarBinding rather than a plain View; the toolbar's own children are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Called only from bind, once all five values have been found.
   */
  private FragmentNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageNoticeTitle, @NonNull RecyclerView messageRecyclerview,
      @NonNull TextView officialNoticeTitle, @NonNull RecyclerView officialRecyclerview,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.messageNoticeTitle = messageNoticeTitle;
    this.messageRecyclerview = messageRecyclerview;
    this.officialNoticeTitle = officialNoticeTitle;
    this.officialRecyclerview = officialRecyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with attachToRoot false; parent, when given, only supplies layout params.
    // The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; its ID is reported in the exception below.
    int id;
    missingId: {
      id = R.id.message_notice_title;
      TextView messageNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageNoticeTitle == null) {
        break missingId;
      }

      id = R.id.message_recyclerview;
      RecyclerView messageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerview == null) {
        break missingId;
      }

      id = R.id.official_notice_title;
      TextView officialNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (officialNoticeTitle == null) {
        break missingId;
      }

      id = R.id.official_recyclerview;
      RecyclerView officialRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (officialRecyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because its concrete type is handled by ToolbarBinding rather
      // than checked here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs after the four other lookups, so the nested bind is reached only when they have
      // all succeeded.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentNoticeBinding((ConstraintLayout) rootView, messageNoticeTitle,
          messageRecyclerview, officialNoticeTitle, officialRecyclerview, binding_toolbar);
    }
    // For example, if message_notice_title exists but message_recyclerview does not, id is
    // R.id.message_recyclerview here and the message ends in id/message_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
