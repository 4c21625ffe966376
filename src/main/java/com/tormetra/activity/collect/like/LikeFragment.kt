/*
 * Shows the comic, animation and novel favorite lists in a pager with an edit button, and swaps in
 * an upgrade view when the function is locked. initView builds the pager and tab titles from
 * LikeViewModel.tabList, and initObserver binds edit mode and the locked state. initLikeFunction
 * runs last, after the observers exist. Leaving the page, or the RESET_LIKE_EDIT bus event, calls
 * onClickEditButton(true), and the bus key is removed with the view.
 */
package com.tormetra.activity.collect.like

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
import com.tormetra.activity.collect.like.list.AnimeLikeFragment
import com.tormetra.activity.collect.like.list.ComicLikeFragment
import com.tormetra.activity.collect.like.list.FictionLikeFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.databinding.FragmentLikeBinding
import com.tormetra.utils.EventObserver
import extensions.setThrottledClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.eventbus.RxBus as EventBus

/**
 * The collect tab's like page: a list for each of LikeViewModel's tabs (comic, animate, novel by
 * their page position) with the edit button; a closed favorite function shows the upgrade view.
 */
class LikeFragment : SupportFragment() {

    private val viewModel: LikeViewModel by viewModel()
    private var _binding: FragmentLikeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    @SuppressLint("CheckResult")
    private fun initObserver() {
        viewModel.editMode.observe(viewLifecycleOwner, EventObserver {
            // While edit mode is on, the button shows the cancel text; otherwise it shows the done
            // text.
            binding.likeTabLayout.editBtn.setText(if (it) R.string.edit_cancel else R.string.edit_done)
        })
        // A locked function hides the pager and shows the upgrade view with the dialog's title and
        // message; a null dialog clears both texts.
        viewModel.likeEnable.observe(viewLifecycleOwner, EventObserver { (locked, dialog) ->
            binding.upgradeVip.vipView.isVisible = locked
            binding.likeViewPager.isVisible = !locked
            binding.upgradeVip.dialogTitle.text = dialog?.title
            binding.upgradeVip.dialogMsg.text = dialog?.msg
        })
        // A list that leaves edit mode itself (after a delete) resets the button.
        EventBus.observe<Unit>("RESET_LIKE_EDIT").subscribe({ viewModel.onClickEditButton(true) }, {})
    }

    private fun initView() = with(binding) {
        val tabs = viewModel.tabList
        upgradeVip.vipView.isVisible = false
        // The purchase is launched with this page's fixed source label.
        upgradeVip.btnUpdateVip.setThrottledClickListener { viewModel.launchPurchase(PurchaseArgs("解鎖-收藏")) }
        likeViewPager.adapter = object : FragmentStateAdapter(this@LikeFragment) {
            override fun getItemCount() = tabs.size
            // A pagePosition of 0 gives comics and 1 gives animations; any other value falls
            // through to novels.
            override fun createFragment(position: Int): Fragment = when (tabs[position].pagePosition) {
                0 -> ComicLikeFragment()
                1 -> AnimeLikeFragment()
                else -> FictionLikeFragment()
            }
        }
        TabLayoutMediator(likeTabLayout.tabLayout, likeViewPager) { tab, position ->
            tab.text = tabs[position].name
        }.attach()
        likeTabLayout.editBtn.setThrottledClickListener(100L) { viewModel.onClickEditButton() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLikeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        // Called after initObserver, so the result it produces meets observers that are already
        // registered.
        viewModel.initLikeFunction()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the page makes the same onClickEditButton(true) call that the reset event makes.
        viewModel.onClickEditButton(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the bus key that initObserver subscribed, each time the view goes away.
        EventBus.remove("RESET_LIKE_EDIT")
        _binding = null
    }
}
