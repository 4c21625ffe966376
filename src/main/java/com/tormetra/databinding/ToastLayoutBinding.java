/*
 * Gives typed access to a toast layout whose LinearLayout root also serves as toastLayout and must
 * contain a TextView with the toast_message id. inflate creates the tree from the layout resource
 * and then hands it to bind, which checks for that child and packs the views into the binding.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toastLayout;

  @NonNull
  public final TextView toastMessage;

  private ToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toastLayout,
      @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.toastLayout = toastLayout;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent provide layout params without attaching; addView below
    // attaches only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout toastLayout = (LinearLayout) rootView;

      // Setting id before the lookup means that after a break it still names the view that was not
      // found.
      id = R.id.toast_message;
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      return new ToastLayoutBinding((LinearLayout) rootView, toastLayout, toastMessage);
    }
    // getResourceName turns the numeric id into a readable name of the form
    // package:id/toast_message for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
