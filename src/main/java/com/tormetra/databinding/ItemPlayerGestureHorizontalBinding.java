/*
 * Binds the item_player_gesture_horizontal layout, a ConstraintLayout with left and right arrow
 * images around a title text. Either inflate overload inflates the layout and passes its root to
 * bind, which finds the three children by id, and getRoot() returns the layout itself. If any
 * child id is absent, bind throws a NullPointerException carrying that id's resource name.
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

public final class ItemPlayerGestureHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gestureArrowLeft;

  @NonNull
  public final ImageView gestureArrowRight;

  @NonNull
  public final TextView gestureTitle;

  private ItemPlayerGestureHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gestureArrowLeft, @NonNull ImageView gestureArrowRight,
      @NonNull TextView gestureTitle) {
    this.rootView = rootView;
    this.gestureArrowLeft = gestureArrowLeft;
    this.gestureArrowRight = gestureArrowRight;
    this.gestureTitle = gestureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerGestureHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerGestureHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Because attachToRoot is false the inflater returns
    // the layout root, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_player_gesture_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerGestureHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order left arrow, right arrow, title. When gesture_arrow_right and
      // gesture_title are both missing, the reported name is gesture_arrow_right.
      id = R.id.gesture_arrow_left;
      ImageView gestureArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (gestureArrowLeft == null) {
        break missingId;
      }

      id = R.id.gesture_arrow_right;
      ImageView gestureArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (gestureArrowRight == null) {
        break missingId;
      }

      id = R.id.gesture_title;
      TextView gestureTitle = ViewBindings.findChildViewById(rootView, id);
      if (gestureTitle == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout. The cast happens only after all three
      // lookups succeed.
      return new ItemPlayerGestureHorizontalBinding((ConstraintLayout) rootView, gestureArrowLeft,
          gestureArrowRight, gestureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
