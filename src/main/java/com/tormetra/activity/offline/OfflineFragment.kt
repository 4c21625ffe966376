/*
 * Screen inside OfflineActivity with a toolbar, a two-tab pager of comic and video offline lists,
 * an edit toggle and a reconnect button. The edit flag lives in OfflineViewModel. onSwitchEditMode
 * flips it, relabels the button and posts the new value as CLICK_OFFLINE_EDIT. A
 * RESET_OFFLINE_EDIT event or the fragment turning invisible flips it again. Child lifecycle
 * callbacks give the edit listener only to the resumed page. Setup runs in onViewCreated and is
 * undone in onDestroyView.
 */
package com.tormetra.activity.offline

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.eventbus.RxBus as EventBus
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentOfflineBinding
import dialogs.UpgradeDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.setThrottledClickListener

class OfflineFragment : SupportFragment() {

    /**
     * Latest reconnect dialog, dismissed in onDestroyView.
     */
    private var dialog: AlertDialog? = null
    /**
     * Kept so the same callbacks object can be unregistered in onDestroyView.
     */
    private var childCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null
    private var _binding: FragmentOfflineBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView clears it; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private val viewModel: OfflineViewModel by viewModel()

    private fun initTabViewPager() {
        // The same list feeds the pager count and the tab titles, so tab positions and page
        // positions line up.
        val tabs = viewModel.getTabList()
        binding.viewpager.apply {
            adapter = OfflinePagerAdapter(childFragmentManager, lifecycle, tabs)
            // Swiping is off; pages change only by tapping tabs.
            isUserInputEnabled = false
        }
        // Titles are read by position, so position 1 shows the second TabBean's name.
        TabLayoutMediator(binding.tabLayout.tabLayout, binding.viewpager) { tab, position ->
            tab.text = tabs[position].name
        }.attach()
    }

    private fun initView() {
        binding.toolbar.title = getString(R.string.offlineList)
        initTabViewPager()
        // Taps within 200 ms of the last one are throttled, so a double tap cannot toggle twice.
        binding.tabLayout.editBtn.setThrottledClickListener(200) { onSwitchEditMode() }
        binding.reconnectBtn.setThrottledClickListener(200) { showOfflineDialog() }
    }

    private fun onSwitchEditMode() {
        // Example: false becomes true, the button reads done, and true is posted; tapping again
        // reverses all three.
        viewModel.isEditMode = !viewModel.isEditMode
        binding.tabLayout.editBtn.setText(
            if (viewModel.isEditMode) {
                R.string.done
            } else {
                R.string.edit
            }
        )
        EventBus.post("CLICK_OFFLINE_EDIT", viewModel.isEditMode)
    }

    @SuppressLint("CheckResult")
    private fun registerEditListener() {
        // Behaves like tapping the edit button: it toggles the current mode.
        EventBus.observe<Unit>("RESET_OFFLINE_EDIT").subscribe({
            onSwitchEditMode()
        }, { })
        // The true argument makes the callbacks recursive, so nested fragments report too, though
        // only the two offline page types react.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                    super.onFragmentPaused(fm, f)
                    // A paused page drops its edit listener and a resumed page registers one, so
                    // edit events reach only the visible page.
                    when (f) {
                        is ComicOfflineFragment -> {
                            f.removeEditListener()
                        }
                        is VideoOfflineFragment -> {
                            f.removeEditListener()
                        }
                    }
                }

                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentResumed(fm, f)
                    when (f) {
                        is ComicOfflineFragment -> {
                            f.registerEditListener()
                        }
                        is VideoOfflineFragment -> {
                            f.registerEditListener()
                        }
                    }
                }
            }.also { childCallbacks = it }, true
        )
    }

    private fun showOfflineDialog() {
        val title = getString(R.string.reconnectFail)
        val message = getString(R.string.reconnectFailMsg)
        val dialogBuilder = UpgradeDialogBuilder(requireContext(), title, message)
        val leftButton: Button = dialogBuilder.leftButton
        // Labels are read through the builder's own context.
        leftButton.text = dialogBuilder.builder.context.getString(R.string.logoutOfflineMode)
        dialogBuilder.bindButton(leftButton, null)
        val rightButton: Button = dialogBuilder.rightButton
        rightButton.text = dialogBuilder.builder.context.getString(R.string.retryConnect)
        dialogBuilder.bindButton(rightButton) {
            (requireActivity() as OfflineActivity).requestNetworkState()
        }
        dialog = dialogBuilder.build()
        dialog?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfflineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
        // Removes the whole topic from the bus, not just this fragment's subscription.
        EventBus.remove("RESET_OFFLINE_EDIT")
        // Unregisters the exact object saved in childCallbacks, then clears it so a later view
        // starts fresh.
        childCallbacks?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        childCallbacks = null
        _binding = null
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the screen while editing switches back, posting false to the pages.
        if (viewModel.isEditMode) onSwitchEditMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerEditListener()
    }

}
