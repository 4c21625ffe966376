/*
 * Shows the comic, animation and novel history lists in a pager, with an edit button and an
 * upgrade view for when the function is locked. initView builds the pager and tabs from
 * HistoryViewModel.tabList. initObserver then binds edit mode, the locked state and the tab
 * position. initHistoryFunction is called last, once the observers are registered. The collect
 * tab's shared history position is copied into this page's tabPosition, and that position's
 * pagePosition picks the pager index. Leaving the page, or the RESET_HISTORY_EDIT bus event, calls
 * onClickEditButton(true).
 */
package com.tormetra.activity.collect.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.collect.CollectViewModel
import com.tormetra.activity.collect.history.list.AnimateHistoryFragment
import com.tormetra.activity.collect.history.list.ComicHistoryFragment
import com.tormetra.activity.collect.history.list.FictionHistoryFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.databinding.FragmentHistoryBinding
import com.tormetra.utils.EventObserver
import extensions.setThrottledClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.eventbus.RxBus as EventBus

/**
 * The collect tab's history page: a list for each of HistoryViewModel's tabs (comic, animate,
 * novel by their page position) with the edit button; the main shell's history position (the
 * collect tab's event, peeked) picks the list, and a closed history function shows the upgrade view.
 */
class HistoryFragment : SupportFragment() {

    private val viewModel: HistoryViewModel by viewModel()
    /**
     * Scoped to the activity; it carries the history position that the main shell posts for the
     * collect tab.
     */
    private val collectViewModel: CollectViewModel by sharedViewModel()
    private var _binding: FragmentHistoryBinding? = null
    private val binding get() = _binding!!

    @SuppressLint("CheckResult")
    private fun initObserver() {
        viewModel.editMode.observe(viewLifecycleOwner, EventObserver {
            // While edit mode is on, the button shows the cancel text; otherwise it shows the done
            // text.
            binding.historyTabLayout.editBtn.setText(if (it) R.string.edit_cancel else R.string.edit_done)
        })
        // A locked function hides the pager and shows the upgrade view with the dialog's title and
        // message; a null dialog clears both texts.
        viewModel.historyEnable.observe(viewLifecycleOwner, EventObserver { (locked, dialog) ->
            binding.upgradeVip.vipView.isVisible = locked
            binding.historyViewpager.isVisible = !locked
            binding.upgradeVip.dialogTitle.text = dialog?.title
            binding.upgradeVip.dialogMsg.text = dialog?.msg
        })
        collectViewModel.collectHistoryTabPosition.observe(viewLifecycleOwner) {
            // Copies the shared event into this page's own tabPosition, which the next observer
            // turns into a pager index.
            viewModel.tabPosition.value = it
        }
        viewModel.tabPosition.observe(viewLifecycleOwner) {
            // peekContent reads the position without marking the event handled, so the collect
            // page can read the same event too; an unmatched position leaves the pager where it
            // is.
            val page = viewModel.tabList.indexOfFirst { tab -> tab.pagePosition == it.peekContent() }
            if (page >= 0) binding.historyViewpager.currentItem = page
        }
        // A list that leaves edit mode itself (after a delete) resets the button.
        EventBus.observe<Unit>("RESET_HISTORY_EDIT").subscribe({ viewModel.onClickEditButton(true) }, {})
    }

    private fun initView() = with(binding) {
        val tabs = viewModel.tabList
        upgradeVip.vipView.isVisible = false
        // The purchase is launched with this page's fixed source label.
        upgradeVip.btnUpdateVip.setThrottledClickListener { viewModel.launchPurchase(PurchaseArgs("解鎖-觀看紀錄")) }
        historyViewpager.adapter = object : FragmentStateAdapter(this@HistoryFragment) {
            override fun getItemCount() = tabs.size
            // A pagePosition of 0 gives comics and 1 gives animations; any other value falls
            // through to novels.
            override fun createFragment(position: Int): Fragment = when (tabs[position].pagePosition) {
                0 -> ComicHistoryFragment()
                1 -> AnimateHistoryFragment()
                else -> FictionHistoryFragment()
            }
        }
        TabLayoutMediator(historyTabLayout.tabLayout, historyViewpager) { tab, position ->
            tab.text = tabs[position].name
        }.attach()
        historyTabLayout.editBtn.setThrottledClickListener(100L) { viewModel.onClickEditButton() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initObserver so the adapter is set before the position observer
        // changes currentItem.
        initView()
        initObserver()
        viewModel.initHistoryFunction()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the page makes the same onClickEditButton(true) call that the reset event makes.
        viewModel.onClickEditButton(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the bus key that initObserver subscribed, each time the view goes away.
        EventBus.remove("RESET_HISTORY_EDIT")
        _binding = null
    }
}
