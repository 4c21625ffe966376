/*
 * Binds the item_player_setting layout, a ConstraintLayout row holding decrement and increment
 * ImageButtons, a DiscreteSeekBar, a title TextView and a MaterialDivider. Callers either use
 * inflate, which creates the view tree and delegates to bind, or call bind directly on an existing
 * row view. Either way, the returned object keeps final references, so callers avoid repeated id
 * lookups. bind fails at once if any of the five children is absent.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.tormetra.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class ItemPlayerSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton decBtn;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageButton incBtn;

  @NonNull
  public final DiscreteSeekBar seekbar;

  @NonNull
  public final TextView settingTitle;

  private ItemPlayerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton decBtn, @NonNull MaterialDivider divider, @NonNull ImageButton incBtn,
      @NonNull DiscreteSeekBar seekbar, @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.decBtn = decBtn;
    this.divider = divider;
    this.incBtn = incBtn;
    this.seekbar = seekbar;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the row rather than the parent, so
    // bind always receives the row root. Attaching is then done with addView only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_player_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order (dec_btn, divider, inc_btn, seekbar, setting_title). The first
    // null breaks out with id still holding that view's id, so only one missing view is reported
    // per call.
    missingId: {
      id = R.id.dec_btn;
      ImageButton decBtn = ViewBindings.findChildViewById(rootView, id);
      if (decBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.inc_btn;
      ImageButton incBtn = ViewBindings.findChildViewById(rootView, id);
      if (incBtn == null) {
        break missingId;
      }

      id = R.id.seekbar;
      DiscreteSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemPlayerSettingBinding((ConstraintLayout) rootView, decBtn, divider, incBtn,
          seekbar, settingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name, e.g. "com.tormetra:id/seekbar", so the
    // message names the exact view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
