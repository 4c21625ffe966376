package com.tormetra.activity.info

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.eventbus.RxBus as EventBus
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.notice.NoticeFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.info.redeem.RedeemCoinFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.databinding.FragmentMemberBinding
import db.MemberRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The me tab's root: the member's name, id, coins and bind state, with the bind, upgrade, notice
 * and coin-redeem buttons; the refresh button (or REFRESH_INFO) loads the member's info again.
 */
class InfoFragment : SupportFragment() {
    private var _binding: FragmentMemberBinding? = null
    private val binding get() = _binding!!

    private val memberModel: MemberModel by inject()
    private val memberRepo: MemberRepository by inject()

    private val mainActivity get() = requireActivity() as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.header) {
            bindButton.setOnClickListener { mainActivity.launchBindMobile() }
            upgradeVipBtn.setOnClickListener { mainActivity.launchVipPurchase(PurchaseArgs("會員資訊頁")) }
            noticeBtn.setOnClickListener { start(NoticeFragment()) }
            redeemCoinBtn.setOnClickListener { start(RedeemCoinFragment()) }
            refreshBtn.setOnClickListener { refresh() }
        }
        EventBus.observe<Boolean>("REFRESH_INFO").subscribe({ refresh() }, {})
        showMember()
    }

    private fun refresh() = viewLifecycleOwner.lifecycleScope.launch {
        memberRepo.getUserInfo().first()
        if (_binding != null) showMember()
    }

    private fun showMember() {
        val info = memberModel.getUserInfo()
        with(binding.header) {
            memberNameBtn.text = info.name
            memberId.text = "ID ${info.id}"
            coin.text = getString(R.string.member_coin, info.coins.toString())
            memberStatusInfo.text = info.level_expiry.orEmpty()
            bindButton.isVisible = !memberModel.isBind()
            noticeDot.isVisible = info.hasNotice
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.remove("REFRESH_INFO")
        _binding = null
    }
}
