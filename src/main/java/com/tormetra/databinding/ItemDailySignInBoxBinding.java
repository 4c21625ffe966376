/*
 * Binds the item_daily_sign_in_box layout, a LinearLayout root with an ImageView and a title
 * TextView. inflate creates the tree and calls bind, which finds both children by id. If either
 * cannot be found, bind throws a NullPointerException naming the first one missing.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

@SuppressWarnings("all")
public final class ItemDailySignInBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSignInBox;

  @NonNull
  public final TextView title;

  private ItemDailySignInBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSignInBox, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageSignInBox = imageSignInBox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySignInBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySignInBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so parent only sets layout params. When attachToParent is
    // true, the view is added once below and parent must be non-null.
    View root = inflater.inflate(R.layout.item_daily_sign_in_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySignInBoxBinding bind(@NonNull View rootView) {
    int id;
    // If image_sign_in_box is missing, the break leaves id at that value and title is never looked
    // up. Only when both lookups succeed is the binding built.
    missingId: {
      id = R.id.image_sign_in_box;
      ImageView imageSignInBox = ViewBindings.findChildViewById(rootView, id);
      if (imageSignInBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemDailySignInBoxBinding((LinearLayout) rootView, imageSignInBox, title);
    }
    // This turns the numeric id into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
