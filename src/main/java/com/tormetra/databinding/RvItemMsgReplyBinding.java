/*
 * Binds the rv_item_msg_reply layout, which has the same favorite and message views as
 * RvItemMsgBinding plus a Guideline with id guideline_start. inflate builds the tree and passes it
 * to bind. bind fetches all nine children in field order and constructs the binding only when
 * every one is present, so the public fields are never null. The first id that fails lookup ends
 * the search and is reported by name in a NullPointerException. A root that is not a
 * ConstraintLayout fails the final cast.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class RvItemMsgReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout favoriteBtn;

  @NonNull
  public final TextView favoriteCount;

  @NonNull
  public final ToggleButton favoriteIcon;

  /**
   * A Guideline from the constraint layout library; the field is named guidelineStart while its
   * layout id is the snake-case guideline_start, unlike the other ids here.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgDatetime;

  @NonNull
  public final View msgDivider;

  @NonNull
  public final ImageView msgIcon;

  @NonNull
  public final TextView msgTitle;

  /**
   * Private; only bind calls it, after all nine lookups succeed.
   */
  private RvItemMsgReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout favoriteBtn, @NonNull TextView favoriteCount,
      @NonNull ToggleButton favoriteIcon, @NonNull Guideline guidelineStart,
      @NonNull TextView msgContent, @NonNull TextView msgDatetime, @NonNull View msgDivider,
      @NonNull ImageView msgIcon, @NonNull TextView msgTitle) {
    this.rootView = rootView;
    this.favoriteBtn = favoriteBtn;
    this.favoriteCount = favoriteCount;
    this.favoriteIcon = favoriteIcon;
    this.guidelineStart = guidelineStart;
    this.msgContent = msgContent;
    this.msgDatetime = msgDatetime;
    this.msgDivider = msgDivider;
    this.msgIcon = msgIcon;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMsgReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach. When attachment is requested it goes through addView on
   * the parent, which therefore must be non-null.
   */
  @NonNull
  public static RvItemMsgReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_msg_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMsgReplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Nine checks run from favoriteBtn to msgTitle. If guideline_start is the only child absent,
    // the first three pass, id becomes R.id.guideline_start and the block exits. The later lookups
    // for the message views then never run.
    missingId: {
      id = R.id.favoriteBtn;
      ConstraintLayout favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.favoriteCount;
      TextView favoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCount == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ToggleButton favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.msgContent;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msgDatetime;
      TextView msgDatetime = ViewBindings.findChildViewById(rootView, id);
      if (msgDatetime == null) {
        break missingId;
      }

      id = R.id.msgDivider;
      View msgDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgDivider == null) {
        break missingId;
      }

      id = R.id.msgIcon;
      ImageView msgIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIcon == null) {
        break missingId;
      }

      id = R.id.msgTitle;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      return new RvItemMsgReplyBinding((ConstraintLayout) rootView, favoriteBtn, favoriteCount,
          favoriteIcon, guidelineStart, msgContent, msgDatetime, msgDivider, msgIcon, msgTitle);
    }
    // Turns the int id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
