/*
 * Binds the item_player_gesture_vertical layout, a ConstraintLayout root holding down and up arrow
 * images and a title text. Inflation goes through inflate into bind, which finds the three
 * children by id in order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first id that was absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ItemPlayerGestureVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gestureArrowDown;

  @NonNull
  public final ImageView gestureArrowUp;

  @NonNull
  public final TextView gestureTitle;

  private ItemPlayerGestureVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gestureArrowDown, @NonNull ImageView gestureArrowUp,
      @NonNull TextView gestureTitle) {
    this.rootView = rootView;
    this.gestureArrowDown = gestureArrowDown;
    this.gestureArrowUp = gestureArrowUp;
    this.gestureTitle = gestureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerGestureVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerGestureVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params without attaching. addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_player_gesture_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerGestureVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The down arrow is checked first, so a layout lacking both arrows reports
      // gesture_arrow_down.
      id = R.id.gesture_arrow_down;
      ImageView gestureArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (gestureArrowDown == null) {
        break missingId;
      }

      id = R.id.gesture_arrow_up;
      ImageView gestureArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (gestureArrowUp == null) {
        break missingId;
      }

      id = R.id.gesture_title;
      TextView gestureTitle = ViewBindings.findChildViewById(rootView, id);
      if (gestureTitle == null) {
        break missingId;
      }

      return new ItemPlayerGestureVerticalBinding((ConstraintLayout) rootView, gestureArrowDown,
          gestureArrowUp, gestureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
