/*
 * Binds the daily-task install-app layout, whose root is a ConstraintLayout, to typed references
 * for its back button, install and open buttons, app name, description, image, refresh text and
 * Toolbar. Both inflate overloads lead to bind, which searches the ids in a fixed order and calls
 * the private constructor only when all eight are found. If a lookup fails, bind throws a
 * NullPointerException naming the first missing id, and no instance is created. Each field is
 * final, so an instance always refers to the views of the one tree it was bound from.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormetra.R;

public final class FragmentDailyTaskInstallAppBinding implements ViewBinding {
  /**
   * Exposed through getRoot as ConstraintLayout; bind casts the given root to that type, so a tree
   * with another root class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final MaterialButton installAppBtn;

  @NonNull
  public final TextView installAppDesc;

  @NonNull
  public final ShapeableImageView installAppImage;

  @NonNull
  public final TextView installAppName;

  @NonNull
  public final MaterialButton openAppBtn;

  /**
   * Typed as TextView although it is used as a button, so click handling goes through TextView's
   * listener methods.
   */
  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private constructor that stores its arguments as given; the non-null guarantee comes from
   * bind's checks, not from anything here.
   */
  private FragmentDailyTaskInstallAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull MaterialButton installAppBtn,
      @NonNull TextView installAppDesc, @NonNull ShapeableImageView installAppImage,
      @NonNull TextView installAppName, @NonNull MaterialButton openAppBtn,
      @NonNull TextView refreshBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.installAppBtn = installAppBtn;
    this.installAppDesc = installAppDesc;
    this.installAppImage = installAppImage;
    this.installAppName = installAppName;
    this.openAppBtn = openAppBtn;
    this.refreshBtn = refreshBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyTaskInstallAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyTaskInstallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes the root's layout params; the attach
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_daily_task_install_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyTaskInstallAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks out of this block with id set to the id just searched, so only the
    // first missing view is reported; for example, if open_app_btn is absent, refresh_btn and
    // toolbar are never searched.
    missingId: {
      id = R.id.back_btn;
      // Assigning to the declared type means a view with this id but of another class throws
      // ClassCastException rather than returning null.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.install_app_btn;
      MaterialButton installAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (installAppBtn == null) {
        break missingId;
      }

      id = R.id.install_app_desc;
      TextView installAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (installAppDesc == null) {
        break missingId;
      }

      id = R.id.install_app_image;
      ShapeableImageView installAppImage = ViewBindings.findChildViewById(rootView, id);
      if (installAppImage == null) {
        break missingId;
      }

      id = R.id.install_app_name;
      TextView installAppName = ViewBindings.findChildViewById(rootView, id);
      if (installAppName == null) {
        break missingId;
      }

      id = R.id.open_app_btn;
      MaterialButton openAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (openAppBtn == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast to ConstraintLayout happens
      // here.
      return new FragmentDailyTaskInstallAppBinding((ConstraintLayout) rootView, backBtn,
          installAppBtn, installAppDesc, installAppImage, installAppName, openAppBtn, refreshBtn,
          toolbar);
    }
    // Maps the id left by the break to its resource name so the message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
