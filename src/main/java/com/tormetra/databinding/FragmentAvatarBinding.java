package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarTitle;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText nameEdittext;

  @NonNull
  public final TextView nameFormatHint;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * This field holds a ToolbarBinding, not a View. Callers reach the toolbar's own children
   * through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avatarTitle,
      @NonNull Button btnDone, @NonNull EditText nameEdittext, @NonNull TextView nameFormatHint,
      @NonNull TextView nameTitle, @NonNull RecyclerView recyclerview,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.avatarTitle = avatarTitle;
    this.btnDone = btnDone;
    this.nameEdittext = nameEdittext;
    this.nameFormatHint = nameFormatHint;
    this.nameTitle = nameTitle;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params. Whether the root is added to it is
    // decided by attachToParent, and adding needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order avatar_title, btn_done, name_edittext, name_format_hint,
    // name_title, recyclerview, toolbar. The first null one stops the search. For example, if
    // name_title and toolbar are both absent, the error names name_title and toolbar is never
    // looked up.
    missingId: {
      id = R.id.avatar_title;
      TextView avatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarTitle == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.name_edittext;
      EditText nameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      id = R.id.name_format_hint;
      TextView nameFormatHint = ViewBindings.findChildViewById(rootView, id);
      if (nameFormatHint == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only after the toolbar view is found, so ToolbarBinding.bind never receives null
      // from here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast, not looked up. A root of any other view type throws ClassCastException
      // here, after all lookups have succeeded.
      return new FragmentAvatarBinding((ConstraintLayout) rootView, avatarTitle, btnDone,
          nameEdittext, nameFormatHint, nameTitle, recyclerview, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // names the missing view in a readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
