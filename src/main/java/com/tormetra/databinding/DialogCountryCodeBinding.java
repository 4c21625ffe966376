/*
 * Binds the country code dialog layout. bind finds eleven child views by id and keeps them in
 * public final fields: four radio buttons with fixed codes, an Other radio button with its
 * EditText, the radio group, the send and close buttons, and two backgrounds. The lookup order is
 * fixed, and the first missing id ends the search with an exception naming it; on success, every
 * field holds a non-null view.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

/**
 * Binding for dialog_country_code.
 */
public final class DialogCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgOther;

  @NonNull
  public final View bgOtherCode;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final RadioButton countryCode852;

  @NonNull
  public final RadioButton countryCode853;

  @NonNull
  public final RadioButton countryCode86;

  @NonNull
  public final RadioButton countryCode886;

  @NonNull
  public final RadioButton countryCodeOther;

  @NonNull
  public final EditText otherCode;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Private, so instances come only from bind once all eleven views are found.
   */
  private DialogCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgOther, @NonNull View bgOtherCode, @NonNull Button btnSend,
      @NonNull ImageButton closeBtn, @NonNull RadioButton countryCode852,
      @NonNull RadioButton countryCode853, @NonNull RadioButton countryCode86,
      @NonNull RadioButton countryCode886, @NonNull RadioButton countryCodeOther,
      @NonNull EditText otherCode, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.bgOther = bgOther;
    this.bgOtherCode = bgOtherCode;
    this.btnSend = btnSend;
    this.closeBtn = closeBtn;
    this.countryCode852 = countryCode852;
    this.countryCode853 = countryCode853;
    this.countryCode86 = countryCode86;
    this.countryCode886 = countryCode886;
    this.countryCodeOther = countryCodeOther;
    this.otherCode = otherCode;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself when asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block to the throw below; only a complete
    // set reaches the constructor call.
    missingId: {
      id = R.id.bg_other;
      ConstraintLayout bgOther = ViewBindings.findChildViewById(rootView, id);
      if (bgOther == null) {
        break missingId;
      }

      id = R.id.bg_other_code;
      View bgOtherCode = ViewBindings.findChildViewById(rootView, id);
      if (bgOtherCode == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // These four ids are camelCase in the layout, unlike the snake_case ids around them, and the
      // fields keep the same names.
      id = R.id.countryCode852;
      RadioButton countryCode852 = ViewBindings.findChildViewById(rootView, id);
      if (countryCode852 == null) {
        break missingId;
      }

      id = R.id.countryCode853;
      RadioButton countryCode853 = ViewBindings.findChildViewById(rootView, id);
      if (countryCode853 == null) {
        break missingId;
      }

      id = R.id.countryCode86;
      RadioButton countryCode86 = ViewBindings.findChildViewById(rootView, id);
      if (countryCode86 == null) {
        break missingId;
      }

      id = R.id.countryCode886;
      RadioButton countryCode886 = ViewBindings.findChildViewById(rootView, id);
      if (countryCode886 == null) {
        break missingId;
      }

      // countryCodeOther and otherCode are separate views, a radio button and an EditText; bind
      // does not link the two, which is left to whatever uses the binding.
      id = R.id.countryCodeOther;
      RadioButton countryCodeOther = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeOther == null) {
        break missingId;
      }

      id = R.id.other_code;
      EditText otherCode = ViewBindings.findChildViewById(rootView, id);
      if (otherCode == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new DialogCountryCodeBinding((ConstraintLayout) rootView, bgOther, bgOtherCode,
          btnSend, closeBtn, countryCode852, countryCode853, countryCode86, countryCode886,
          countryCodeOther, otherCode, radioGroup);
    }
    // id still holds the last id tried, so the message names the first view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
