/*
 * Holds typed references to the fourteen named child views of the dialog_mimei layout, whose root
 * is a CardView, so callers need no repeated findViewById calls. Both inflate methods end in bind,
 * and callers that already hold an inflated root can call bind directly. bind resolves every child
 * and then calls the private constructor, so a returned instance always has all fields set. If any
 * child is absent, no instance is made and a NullPointerException names the first absent ID.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetra.R;

public final class DialogMimeiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout dialogBody;

  @NonNull
  public final ScrollView dialogBodyContent;

  @NonNull
  public final ConstraintLayout dialogButtonGroup;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final MaterialButton dialogLeftBtn;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final MaterialButton dialogRightBtn;

  @NonNull
  public final TextView dialogSubtitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView dialogTitleIcon;

  @NonNull
  public final MaterialButton dialogVipBtn;

  @NonNull
  public final View dialogVipBtnBg;

  /**
   * A ConstraintLayout Group: visibility set on it is applied by the library to the views it
   * references, so it is not a parent of those views.
   */
  @NonNull
  public final Group dialogVipButtonGroup;

  @NonNull
  public final View viewSpaceHorizontal;

  /**
   * Private, so instances come only from bind after every reference has been checked non-null.
   */
  private DialogMimeiBinding(@NonNull CardView rootView, @NonNull LinearLayout dialogBody,
      @NonNull ScrollView dialogBodyContent, @NonNull ConstraintLayout dialogButtonGroup,
      @NonNull ImageView dialogImage, @NonNull MaterialButton dialogLeftBtn,
      @NonNull TextView dialogMessage, @NonNull MaterialButton dialogRightBtn,
      @NonNull TextView dialogSubtitle, @NonNull TextView dialogTitle,
      @NonNull ImageView dialogTitleIcon, @NonNull MaterialButton dialogVipBtn,
      @NonNull View dialogVipBtnBg, @NonNull Group dialogVipButtonGroup,
      @NonNull View viewSpaceHorizontal) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogBodyContent = dialogBodyContent;
    this.dialogButtonGroup = dialogButtonGroup;
    this.dialogImage = dialogImage;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogMessage = dialogMessage;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.dialogTitleIcon = dialogTitleIcon;
    this.dialogVipBtn = dialogVipBtn;
    this.dialogVipBtnBg = dialogVipBtnBg;
    this.dialogVipButtonGroup = dialogVipButtonGroup;
    this.viewSpaceHorizontal = viewSpaceHorizontal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMimeiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMimeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step so the root is added at most once. When attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_mimei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMimeiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block past the constructor call, leaving id
    // set to the ID being searched. findChildViewById searches the descendants of rootView, not
    // rootView itself.
    missingId: {
      id = R.id.dialog_body;
      LinearLayout dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialog_body_content;
      ScrollView dialogBodyContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogBodyContent == null) {
        break missingId;
      }

      id = R.id.dialog_button_group;
      ConstraintLayout dialogButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonGroup == null) {
        break missingId;
      }

      // Example: if dialog_image is absent, the three earlier lookups succeed and id is left at
      // R.id.dialog_image. The break then skips every later lookup, so only that name is reported
      // even if others are also missing.
      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      MaterialButton dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      MaterialButton dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_subtitle;
      TextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_icon;
      ImageView dialogTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleIcon == null) {
        break missingId;
      }

      id = R.id.dialog_vip_btn;
      MaterialButton dialogVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipBtn == null) {
        break missingId;
      }

      id = R.id.dialog_vip_btn_bg;
      View dialogVipBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipBtnBg == null) {
        break missingId;
      }

      id = R.id.dialog_vip_button_group;
      Group dialogVipButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipButtonGroup == null) {
        break missingId;
      }

      id = R.id.view_space_horizontal;
      View viewSpaceHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceHorizontal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. Any other root type throws
      // ClassCastException here, even after all lookups pass.
      return new DialogMimeiBinding((CardView) rootView, dialogBody, dialogBodyContent,
          dialogButtonGroup, dialogImage, dialogLeftBtn, dialogMessage, dialogRightBtn,
          dialogSubtitle, dialogTitle, dialogTitleIcon, dialogVipBtn, dialogVipBtnBg,
          dialogVipButtonGroup, viewSpaceHorizontal);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, ending in
    // id/dialog_image for the example above, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
