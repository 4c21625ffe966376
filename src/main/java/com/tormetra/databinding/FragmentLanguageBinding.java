/*
 * Binds the fragment_language layout: a radio group, three radio buttons and an included toolbar
 * layout whose views are reached through a nested ToolbarBinding. inflate builds the view tree and
 * calls bind. bind looks up the five IDs in order and binds the toolbar include using its root. It
 * then either returns the full binding or throws, naming the first ID it did not find.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton langAuto;

  @NonNull
  public final RadioButton langCn;

  /**
   * Found by its own ID, separately from the three buttons, which are looked up under rootView
   * rather than under this group.
   */
  @NonNull
  public final RadioGroup langGroup;

  @NonNull
  public final RadioButton langTw;

  @NonNull
  public final ToolbarBinding languageSettingToolbar;

  private FragmentLanguageBinding(@NonNull LinearLayout rootView, @NonNull RadioButton langAuto,
      @NonNull RadioButton langCn, @NonNull RadioGroup langGroup, @NonNull RadioButton langTw,
      @NonNull ToolbarBinding languageSettingToolbar) {
    this.rootView = rootView;
    this.langAuto = langAuto;
    this.langCn = langCn;
    this.langGroup = langGroup;
    this.langTw = langTw;
    this.languageSettingToolbar = languageSettingToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups use resource names with underscores, such as R.id.lang_auto, while the fields use
    // camel case. When the block is left by break, id holds the ID whose lookup failed.
    missingId: {
      id = R.id.lang_auto;
      RadioButton langAuto = ViewBindings.findChildViewById(rootView, id);
      if (langAuto == null) {
        break missingId;
      }

      id = R.id.lang_cn;
      RadioButton langCn = ViewBindings.findChildViewById(rootView, id);
      if (langCn == null) {
        break missingId;
      }

      id = R.id.lang_group;
      RadioGroup langGroup = ViewBindings.findChildViewById(rootView, id);
      if (langGroup == null) {
        break missingId;
      }

      id = R.id.lang_tw;
      RadioButton langTw = ViewBindings.findChildViewById(rootView, id);
      if (langTw == null) {
        break missingId;
      }

      id = R.id.language_setting_toolbar;
      View languageSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingToolbar == null) {
        break missingId;
      }
      // Passes the include root that was found to ToolbarBinding.bind. An exception from that call
      // leaves this method directly, without the message below.
      ToolbarBinding binding_languageSettingToolbar = ToolbarBinding.bind(languageSettingToolbar);

      return new FragmentLanguageBinding((LinearLayout) rootView, langAuto, langCn, langGroup,
          langTw, binding_languageSettingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
