/*
 * Binds player_gesture_hint, a ConstraintLayout with a close button, an image, guidelines and four
 * included sub-layouts. bind looks up each child by id in a fixed order. For each included
 * sub-layout it finds the include root as a plain View and wraps it with the matching nested
 * binding's bind. As a result, gestureBrightness and gestureVolume are two separate
 * ItemPlayerGestureVerticalBinding instances over different subtrees. If any lookup returns null,
 * bind stops and throws a NullPointerException naming that id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class PlayerGestureHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Nested binding for the gesture_brightness include; the views inside it are reached through
   * this object, not as fields of this class.
   */
  @NonNull
  public final ItemPlayerGestureVerticalBinding gestureBrightness;

  @NonNull
  public final ItemPlayerGestureVerticalBinding gestureVolume;

  /**
   * guideline is held as a plain View, unlike guideline1 and guideline2, so only View methods are
   * available on it.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivMimei;

  @NonNull
  public final ItemPlayerHintBinding playerHint;

  @NonNull
  public final ItemPlayerGestureHorizontalBinding playerHintForward;

  private PlayerGestureHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ItemPlayerGestureVerticalBinding gestureBrightness,
      @NonNull ItemPlayerGestureVerticalBinding gestureVolume, @NonNull View guideline,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivMimei,
      @NonNull ItemPlayerHintBinding playerHint,
      @NonNull ItemPlayerGestureHorizontalBinding playerHintForward) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.gestureBrightness = gestureBrightness;
    this.gestureVolume = gestureVolume;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivMimei = ivMimei;
    this.playerHint = playerHint;
    this.playerHintForward = playerHintForward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerGestureHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerGestureHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for layout params but not attached, so bind
    // receives the ConstraintLayout root. Setting attachToParent to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.player_gesture_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerGestureHintBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.gesture_brightness;
      // Found as a plain View; typed access to its children comes from
      // ItemPlayerGestureVerticalBinding.bind in the next step.
      View gestureBrightness = ViewBindings.findChildViewById(rootView, id);
      if (gestureBrightness == null) {
        break missingId;
      }
      // The nested bind runs here, before gesture_volume is looked up, so it is attempted even if
      // a later id turns out to be missing.
      ItemPlayerGestureVerticalBinding binding_gestureBrightness = ItemPlayerGestureVerticalBinding.bind(gestureBrightness);

      id = R.id.gesture_volume;
      View gestureVolume = ViewBindings.findChildViewById(rootView, id);
      if (gestureVolume == null) {
        break missingId;
      }
      // This uses the same binding type as brightness but is bound to a different subtree, so the
      // two bindings hold distinct views.
      ItemPlayerGestureVerticalBinding binding_gestureVolume = ItemPlayerGestureVerticalBinding.bind(gestureVolume);

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_mimei;
      ImageView ivMimei = ViewBindings.findChildViewById(rootView, id);
      if (ivMimei == null) {
        break missingId;
      }

      id = R.id.player_hint;
      View playerHint = ViewBindings.findChildViewById(rootView, id);
      if (playerHint == null) {
        break missingId;
      }
      ItemPlayerHintBinding binding_playerHint = ItemPlayerHintBinding.bind(playerHint);

      id = R.id.player_hint_forward;
      View playerHintForward = ViewBindings.findChildViewById(rootView, id);
      if (playerHintForward == null) {
        break missingId;
      }
      // All four nested bindings are built before the outer constructor runs, and that constructor
      // takes the bindings rather than the raw include views.
      ItemPlayerGestureHorizontalBinding binding_playerHintForward = ItemPlayerGestureHorizontalBinding.bind(playerHintForward);

      return new PlayerGestureHintBinding((ConstraintLayout) rootView, closeBtn,
          binding_gestureBrightness, binding_gestureVolume, guideline, guideline1, guideline2,
          ivMimei, binding_playerHint, binding_playerHintForward);
    }
    // id still holds the lookup that broke out, for example player_hint when that include is
    // absent, and getResourceName turns it into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
