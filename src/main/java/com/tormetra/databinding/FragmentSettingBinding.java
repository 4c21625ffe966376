/*
 * Binds the settings layout: seven setting rows that share the ItemSettingBinding type and one
 * ToolbarBinding, each a nested binding over a child view of R.layout.fragment_setting. inflate
 * builds the tree and passes its root to bind. bind finds each child by id, wraps it at once with
 * the nested bind call, and passes all eight wrappers to the private constructor. Callers reach
 * row widgets through these nested bindings, because the raw child views are not kept. A missing
 * child stops the chain and throws a NullPointerException naming its id.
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

import com.tormetra.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ItemSettingBinding field wraps a distinct child view, so the seven rows can be set up
   * separately even though they share one binding type.
   */
  @NonNull
  public final ItemSettingBinding itemAppVersion;

  @NonNull
  public final ItemSettingBinding itemLanguageSetting;

  @NonNull
  public final ItemSettingBinding itemLockPwdSetting;

  @NonNull
  public final ItemSettingBinding itemSetAutoPlay;

  @NonNull
  public final ItemSettingBinding itemSetLock;

  @NonNull
  public final ItemSettingBinding itemUserDomain;

  @NonNull
  public final ItemSettingBinding itemVideoPlayerSetting;

  /**
   * The toolbar child is stored only as its nested binding, never as a raw View.
   */
  @NonNull
  public final ToolbarBinding settingToolbar;

  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSettingBinding itemAppVersion,
      @NonNull ItemSettingBinding itemLanguageSetting,
      @NonNull ItemSettingBinding itemLockPwdSetting,
      @NonNull ItemSettingBinding itemSetAutoPlay, @NonNull ItemSettingBinding itemSetLock,
      @NonNull ItemSettingBinding itemUserDomain,
      @NonNull ItemSettingBinding itemVideoPlayerSetting,
      @NonNull ToolbarBinding settingToolbar) {
    this.rootView = rootView;
    this.itemAppVersion = itemAppVersion;
    this.itemLanguageSetting = itemLanguageSetting;
    this.itemLockPwdSetting = itemLockPwdSetting;
    this.itemSetAutoPlay = itemSetAutoPlay;
    this.itemSetLock = itemSetLock;
    this.itemUserDomain = itemUserDomain;
    this.itemVideoPlayerSetting = itemVideoPlayerSetting;
    this.settingToolbar = settingToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind casts to LinearLayout; parent,
    // when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.item_app_version;
      View itemAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemAppVersion == null) {
        break missingId;
      }
      // Each found child is wrapped before the next lookup, so when a later id is missing the
      // earlier nested binds have already run and their results are dropped.
      ItemSettingBinding binding_itemAppVersion = ItemSettingBinding.bind(itemAppVersion);

      id = R.id.item_language_setting;
      View itemLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageSetting == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemLanguageSetting = ItemSettingBinding.bind(itemLanguageSetting);

      id = R.id.item_lock_pwd_setting;
      View itemLockPwdSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemLockPwdSetting == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemLockPwdSetting = ItemSettingBinding.bind(itemLockPwdSetting);

      id = R.id.item_set_auto_play;
      View itemSetAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemSetAutoPlay == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemSetAutoPlay = ItemSettingBinding.bind(itemSetAutoPlay);

      id = R.id.item_set_lock;
      View itemSetLock = ViewBindings.findChildViewById(rootView, id);
      if (itemSetLock == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemSetLock = ItemSettingBinding.bind(itemSetLock);

      id = R.id.item_user_domain;
      View itemUserDomain = ViewBindings.findChildViewById(rootView, id);
      if (itemUserDomain == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemUserDomain = ItemSettingBinding.bind(itemUserDomain);

      id = R.id.item_video_player_setting;
      View itemVideoPlayerSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoPlayerSetting == null) {
        break missingId;
      }
      ItemSettingBinding binding_itemVideoPlayerSetting = ItemSettingBinding.bind(itemVideoPlayerSetting);

      id = R.id.setting_toolbar;
      View settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind is the last nested call; the outer binding is built only after it
      // returns.
      ToolbarBinding binding_settingToolbar = ToolbarBinding.bind(settingToolbar);

      return new FragmentSettingBinding((LinearLayout) rootView, binding_itemAppVersion,
          binding_itemLanguageSetting, binding_itemLockPwdSetting, binding_itemSetAutoPlay,
          binding_itemSetLock, binding_itemUserDomain, binding_itemVideoPlayerSetting,
          binding_settingToolbar);
    }
    // Example: if the first five rows are found but item_user_domain is not, id holds
    // R.id.item_user_domain and getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
