/*
 * Settings page driven by SettingViewModel. initView gives each row its title and action: the two
 * switch rows report their checked state to the view model, and the other rows open a page or ask
 * the view model to act. initObserver applies the view model's output: switch positions, a request
 * to start PinLockActivity in a given mode, and the used domain shown in a dialog. The version row
 * shows the package's versionName and does nothing when tapped.
 */
package com.tormetra.activity.info.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.setting.language.LanguageFragment
import com.tormetra.activity.info.setting.player.PlayerSettingFragment
import com.tormetra.activity.pinlock.PinLockActivity
import com.tormetra.databinding.FragmentSettingBinding
import com.tormetra.databinding.ItemSettingBinding
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.ARGS_KEY
import extensions.throttleClick
import org.koin.android.ext.android.inject
import pinlock.PinLockArgs

/**
 * The settings: auto play, the PIN lock and its PIN, the language, the player's gestures, the
 * domains in use (for a bug report) and the app's version.
 */
class SettingFragment : SwipeBackFragment() {

    private var _binding: FragmentSettingBinding? = null
    /**
     * Non-null access to _binding; it throws if used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private val viewModel: SettingViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    private fun initView() = with(binding) {
        settingToolbar.toolbarTitle.setText(R.string.setting)
        settingToolbar.btnBack.throttleClick(200L) { _mActivity.onBackPressed() }
        itemSetAutoPlay.setSwitchItem(R.string.setting_auto_play, viewModel::onSetAutoPlay)
        itemSetLock.setSwitchItem(R.string.lock_title, viewModel::onSetLock)
        // The PIN row goes through the view model, which answers on launchPinLockActivity with the
        // mode to open the lock screen in.
        itemLockPwdSetting.setItem(R.string.change_password_lock_settings) { viewModel.onSetLockPwd() }
        // start pushes the page onto this fragment's stack, so back returns here.
        itemLanguageSetting.setItem(R.string.setting_language) { start(LanguageFragment()) }
        itemVideoPlayerSetting.setItem(R.string.setting_player) { start(PlayerSettingFragment()) }
        itemUserDomain.setItem(R.string.setting_used_domain) { viewModel.reportBug() }
        // The empty action makes the version row display-only.
        itemAppVersion.setItem(R.string.setting_app_version) {}
        // versionName is read from this app's own package info.
        itemAppVersion.infoItemData.text = requireContext().run { packageManager.getPackageInfo(packageName, 0).versionName }
    }

    private fun ItemSettingBinding.setItem(title: Int, onClick: () -> Unit) {
        infoItemTitle.setText(title)
        // Plain rows hide the switch; switch rows keep it visible.
        infoItemSwitch.isVisible = false
        root.throttleClick(200L) { onClick() }
    }

    private fun ItemSettingBinding.setSwitchItem(title: Int, onChanged: (Boolean) -> Unit) {
        infoItemTitle.setText(title)
        // This listener also fires when the checked state is set in code, not only on a user tap.
        infoItemSwitch.setOnCheckedChangeListener { _, isChecked -> onChanged(isChecked) }
    }

    private fun initObserver() {
        // Set from the view model's state, which also reports each change back through the listener.
        viewModel.autoPlaySwitch.observe(viewLifecycleOwner, EventObserver { binding.itemSetAutoPlay.infoItemSwitch.isChecked = it })
        viewModel.pinLockSwitch.observe(viewLifecycleOwner, EventObserver { binding.itemSetLock.infoItemSwitch.isChecked = it })
        // The mode from the view model goes to the lock screen as PinLockArgs under ARGS_KEY.
        viewModel.launchPinLockActivity.observe(viewLifecycleOwner, EventObserver { mode ->
            startActivity(Intent(requireContext(), PinLockActivity::class.java).putExtra(ARGS_KEY, PinLockArgs(mode)))
        })
        // The used domain is shown in a dialog whose only button just closes it.
        viewModel.usedDomain.observe(viewLifecycleOwner, EventObserver { domain ->
            AlertDialogBuilder(requireActivity(), getString(R.string.setting_used_domain), domain).apply {
                setPositiveButton(getString(R.string.button_action_confirm)) {}
            }.create().show()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the views are gone.
        _binding = null
    }
}
