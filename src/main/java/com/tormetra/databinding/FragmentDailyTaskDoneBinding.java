/*
 * Binds the daily-task-done layout, a LinearLayout root with one required MaterialButton, to typed
 * fields. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * btn_update_vip and either builds the binding or throws naming that id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class FragmentDailyTaskDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUpdateVip;

  /**
   * Private, so bind is the only path that creates an instance.
   */
  private FragmentDailyTaskDoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUpdateVip) {
    this.rootView = rootView;
    this.btnUpdateVip = btnUpdateVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyTaskDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyTaskDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_daily_task_done, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyTaskDoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_update_vip;
      MaterialButton btnUpdateVip = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateVip == null) {
        break missingId;
      }

      // Reached only when the button was found; the root is cast to LinearLayout here, so another
      // root class throws ClassCastException.
      return new FragmentDailyTaskDoneBinding((LinearLayout) rootView, btnUpdateVip);
    }
    // With a single lookup, id here can only be R.id.btn_update_vip, so the message always names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
