/*
 * Inflates the dialog_anime_intro_bottom_sheet layout into a holder for a close button, a
 * selection text, a radio group and a title, all required. Both inflate overloads end in bind, the
 * only caller of the private constructor, so an instance exists only when all four children were
 * found. Any missing child raises a NullPointerException that names its id.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class DialogAnimeIntroBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView currentSelected;

  /**
   * Only the group is bound. Its radio buttons are not fields here, so they must be reached
   * through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView title;

  private DialogAnimeIntroBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull TextView currentSelected,
      @NonNull RadioGroup radioGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.currentSelected = currentSelected;
    this.radioGroup = radioGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnimeIntroBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnimeIntroBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. parent only supplies layout params, and the flag below
    // attaches by hand, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_anime_intro_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnimeIntroBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // close_btn, radio_group and title also appear in dialog_anime_report. Lookups are scoped to
      // this root, so the shared names do not collide.
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.current_selected;
      TextView currentSelected = ViewBindings.findChildViewById(rootView, id);
      if (currentSelected == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root that is not a ConstraintLayout fails
      // this cast.
      return new DialogAnimeIntroBottomSheetBinding((ConstraintLayout) rootView, closeBtn,
          currentSelected, radioGroup, title);
    }
    // Example: if close_btn and current_selected exist but radio_group does not, id is
    // R.id.radio_group and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
