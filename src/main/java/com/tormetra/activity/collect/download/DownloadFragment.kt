/*
 * Hosts the download screen, a tab bar over a two-page pager with an edit button that toggles edit
 * mode in DownloadViewModel. The view model's edit-mode event sets the button label, while an
 * RxBus "RESET_DOWNLOAD_EDIT" message or the fragment turning invisible forces edit mode off.
 * onViewCreated wires the observers before it builds the views.
 */
package com.tormetra.activity.collect.download

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.setThrottledClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentDownloadBinding
import com.tormetra.utils.EventObserver
import org.koin.android.ext.android.inject
import app.eventbus.RxBus as EventBus

class DownloadFragment : SupportFragment() {

    private val viewModel: DownloadViewModel by inject()
    private var _binding: FragmentDownloadBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; reading it while _binding is null
     * throws.
     */
    private val binding get() = _binding!!
    private var resetEditObserved = false

    @SuppressLint("CheckResult")
    private fun initObserver() {
        // Tied to viewLifecycleOwner, so each recreated view gets its own observer.
        viewModel.editModeEvent.observe(viewLifecycleOwner, EventObserver {
            setEditButton(it)
        })
        // The bus subscription is not tied to the view, so it is made once per fragment instance
        // and the topic is removed in onDestroy.
        if (resetEditObserved) return
        resetEditObserved = true
        EventBus
            .observe<Unit>("RESET_DOWNLOAD_EDIT")
            .subscribe({ viewModel.onClickEditBtn(true) }, {
                // errors are ignored
            })
    }

    private fun initTabViewPager() = with(binding) {
        downloadViewPager.apply {
            adapter = DownPagerAdapter(childFragmentManager, lifecycle)
            // Swiping is disabled, so pages change only through the tabs.
            isUserInputEnabled = false
        }
        // The two false flags turn off auto refresh on adapter changes and smooth scrolling on tab
        // selection; each tab title is taken from tabList at the same position.
        TabLayoutMediator(
            downloadTabLayout.tabLayout,
            downloadViewPager,
            false,
            false,
        ) { tab, position ->
            // 绑定文字
            tab.text = viewModel.tabList[position].name
        }.attach()

        // Every accepted click toggles edit mode in the view model, whose event then updates this
        // button's label.
        downloadTabLayout.editBtn.setThrottledClickListener(100L) {
            viewModel.onClickEditBtn()
        }
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        initTabViewPager()
    }

    private fun setEditButton(isChecked: Boolean) = with(binding) {
        // true shows edit_cancel, false shows edit_done.
        downloadTabLayout.editBtn.setText(if (isChecked) R.string.edit_cancel else R.string.edit_done)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.remove("RESET_DOWNLOAD_EDIT")
        _binding = null
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the screen exits edit mode; this does nothing if edit mode is already off.
        viewModel.onClickEditBtn(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        initView()
    }
}
