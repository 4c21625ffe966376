/*
 * Builds the holder for the player_title_view layout, whose root is a FrameLayout. inflate creates
 * the view tree from that layout, attaches it to a parent if asked, and hands the root to bind.
 * bind looks up six required child views by id and stores them with the root in final fields. If
 * any of them is absent, bind throws a NullPointerException that names the first missing id.
 * Callers that already hold an inflated view can call bind on it directly.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class PlayerTitleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final TextView sysTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Private, so bind is the only way to create an instance, and it passes every view only after
   * its null check; the fields are therefore never null.
   */
  private PlayerTitleViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBattery,
      @NonNull ImageView ivMute, @NonNull ImageView ivSpeed, @NonNull TextView sysTime,
      @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivMute = ivMute;
    this.ivSpeed = ivSpeed;
    this.sysTime = sysTime;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes go unused until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, because inflating with attach true would return the
    // parent rather than the layout root, and bind needs the root. The parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.player_title_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTitleViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break leaves this block and skips the return, so control reaches the throw with id
    // still set to the lookup that failed. Lookups run in a fixed order and stop at the first
    // null. If both iv_mute and title are absent, only iv_mute is reported.
    missingId: {
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.sys_time;
      TextView sysTime = ViewBindings.findChildViewById(rootView, id);
      if (sysTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new PlayerTitleViewBinding((FrameLayout) rootView, ivBattery, ivMute, ivSpeed,
          sysTime, title, titleContainer);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so a missing
    // iv_battery yields a message ending in ":id/iv_battery".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
