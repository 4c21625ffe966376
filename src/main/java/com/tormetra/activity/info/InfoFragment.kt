/*
 * Draws the member page from the member info that memberModel holds: showMember fills the header
 * and account button, then showRewards rebuilds the reward sections, and it runs on view creation,
 * on each onSupportVisible and after refresh. Refresh fetches the info from memberRepo on the
 * view's coroutine scope and then redraws from memberModel. Every list row except the contact
 * links reports its item id to onClickItem, which starts the matching page or dialog. The binding
 * lives from onCreateView to onDestroyView, so code that can run after the view is gone checks
 * _binding first.
 */
package com.tormetra.activity.info

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdModel
import app.di.AppModel
import app.eventbus.RxBus as EventBus
import app.terms.TermsArgs
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.avatar.AvatarFragment
import com.tormetra.activity.comic.intro.IntroAdAdapter
import com.tormetra.activity.info.changebind.ChangeBindFragment
import com.tormetra.activity.info.dailyTask.DailyTaskDoneFragment
import com.tormetra.activity.info.dailyTask.InstallAppTaskFragment
import com.tormetra.activity.info.notice.NoticeFragment
import com.tormetra.activity.info.purchase.CouponFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.info.purchase.PurchaseHistoryFragment
import com.tormetra.activity.info.pwd.ChangePwdFragment
import com.tormetra.activity.info.redeem.RedeemCampaignFragment
import com.tormetra.activity.info.redeem.RedeemCoinFragment
import com.tormetra.activity.info.redeem.RedeemFriendInviteFragment
import com.tormetra.activity.info.setting.SettingFragment
import com.tormetra.activity.info.terms.TermsFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.databinding.FragmentMemberBinding
import com.google.android.material.tabs.TabLayoutMediator
import db.MemberRepository
import extensions.isInstalled
import ia.DailyTaskModel
import extensions.ARGS_KEY
import extensions.launchBrowser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The me tab's root: the member's name, id, level, coins and bind state, with the bind, upgrade,
 * notice and coin-redeem buttons; the refresh button (or REFRESH_INFO) loads the member's info
 * again, and the page redraws each time it shows. Below, the rewards (the seven days' sign-in,
 * the ways to earn coins, the daily install tasks, a redeem code, the member carousel's ads), the
 * account section (change bind, password, purchase history), the other section (settings, terms)
 * and the app info's contact links.
 */
class InfoFragment : SupportFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that span.
     */
    private var _binding: FragmentMemberBinding? = null
    private val binding get() = _binding!!

    private val memberModel: MemberModel by inject()
    private val memberRepo: MemberRepository by inject()
    private val appModel: AppModel by inject()
    private val adModel: AdModel by inject()
    private val dailyTaskModel: DailyTaskModel by inject()
    private val installAdAppModel: InstallAdAppModel by inject()

    /**
     * Throws ClassCastException if this fragment is hosted by any other activity; the bind,
     * purchase and invite buttons depend on it.
     */
    private val mainActivity get() = requireActivity() as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The Disposable returned by subscribe is not kept; the REFRESH_INFO observer is paired with
     * EventBus.remove in onDestroyView.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.header) {
            bindButton.setOnClickListener { mainActivity.launchBindMobile() }
            upgradeVipBtn.setOnClickListener { mainActivity.launchVipPurchase(PurchaseArgs("會員資訊頁")) }
            noticeBtn.setOnClickListener { start(NoticeFragment()) }
            redeemCoinBtn.setOnClickListener { start(RedeemCoinFragment()) }
            refreshBtn.setOnClickListener { refresh() }
            avatar.setOnClickListener { start(AvatarFragment()) }
            memberNameBtn.setOnClickListener { start(AvatarFragment()) }
            levelTag.setOnClickListener { LeveLIntroFragment().show(childFragmentManager, "levelIntro") }
            tagCoupon.setOnClickListener { start(CouponFragment()) }
        }
        // A single row whose button starts RedeemCampaignFragment through onClickItem.
        binding.redeemCodeSection.recyclerview.setItems(
            ItemEntity(ITEM_REDEEM_CODE, R.string.member_redeem_code, buttonText = R.string.button_action_redeem)
        )
        binding.dailyTaskSection.taskUpgradeBtn.setOnClickListener {
            mainActivity.launchVipPurchase(PurchaseArgs("每日任務升級按鍵-會員首頁"))
        }
        val ads = adModel.getAds("member.carousel")
        with(binding.carouselAd) {
            // An empty ad list hides the whole carousel, close button included.
            root.isVisible = ads.isNotEmpty()
            // Ads with a null link do nothing on click.
            viewpager.adapter = IntroAdAdapter(ads, adModel) { ad -> ad.link?.let { launchBrowser(it) } }
            // The tab configurator is empty: the indicator only gets one dot per page, with no
            // text.
            TabLayoutMediator(indicator, viewpager) { _, _ -> }.attach()
            // Hidden only until the view is created again, since the next onViewCreated sets
            // visibility from the ads.
            closeAdBtn.setOnClickListener { root.isVisible = false }
        }
        with(binding.accountSection) {
            changeBindBtn.setOnClickListener { start(ChangeBindFragment()) }
            recyclerview.setItems(
                ItemEntity(ITEM_CHANGE_PWD, R.string.change_password),
                ItemEntity(ITEM_PURCHASE_HISTORY, R.string.purchase_history)
            )
        }
        binding.otherSection.recyclerview.setItems(
            ItemEntity(ITEM_SETTING, R.string.setting),
            ItemEntity(ITEM_SERVICES, R.string.services),
            ItemEntity(ITEM_PRIVACY, R.string.privacy)
        )
        // The contact links of the app info, opened in the browser as the announcement's link is.
        val contacts = appModel.getTgInfo().run { listOfNotNull(link, link2).filter { it.isNotEmpty() } }
        // Both links null or empty hides the section; with link empty and link2 set, contacts has
        // one entry and one row.
        binding.contactUsSection.root.isVisible = contacts.isNotEmpty()
        binding.contactUsSection.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        // Each row's id is its index in contacts, and the click callback maps that id back to its
        // link, so these ids never reach onClickItem.
        binding.contactUsSection.recyclerview.adapter = NormalItemAdapter(contacts.mapIndexed { i, link ->
            ItemEntity(i, stringTitle = appModel.getTgInfo().wording.ifEmpty { getString(R.string.contact_us) }, stringDesc = link)
        }) { launchBrowser(contacts[it]) }
        // Any value posted on REFRESH_INFO triggers refresh; errors are ignored by the empty
        // handler.
        EventBus.observe<Boolean>("REFRESH_INFO").subscribe({ refresh() }, {})
        // First draw from the info already held, before any refresh.
        showMember()
    }

    /**
     * Every section built this way sends its clicks to onClickItem, so the ids of all sections
     * must stay distinct.
     */
    private fun RecyclerView.setItems(vararg items: ItemEntity) {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = NormalItemAdapter(items.toList(), ::onClickItem)
    }

    /**
     * ITEM_SERVICES, ITEM_PRIVACY and any unlisted id fall through to the else branch and open
     * TermsFragment.
     */
    private fun onClickItem(itemId: Int) = when (itemId) {
        ITEM_CHANGE_PWD -> start(ChangePwdFragment())
        ITEM_PURCHASE_HISTORY -> start(PurchaseHistoryFragment())
        ITEM_SETTING -> start(SettingFragment())
        ITEM_SIGN_IN -> DailySignInFragment().show(childFragmentManager, "dailySignIn")
        ITEM_INVITE_FRIEND -> mainActivity.launchInviteFriend()
        ITEM_FRIEND_INVITE_CODE -> start(RedeemFriendInviteFragment())
        ITEM_INSTALL_AD_APP -> start(InstallAdAppFragment())
        ITEM_REDEEM_CODE -> start(RedeemCampaignFragment())
        else -> start(TermsFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS_KEY, TermsArgs(if (itemId == ITEM_PRIVACY) "privacy" else "services")) }
        })
    }

    /** The seven days' sign-in rewards, those up to the member's day signed. */
    private fun signInDays(days: Int) = appModel.signInReward?.data.orEmpty().map {
        // A day is checked when its number is at most the days signed: with days = 3, days 1 to 3
        // are checked and 4 to 7 are not. A missing reward config gives an empty list.
        SignInEntity(icon = it.icon, day = it.day, title = it.reward, isChecked = it.day <= days)
    }

    /**
     * The rewards as the member's info has them: the days signed, the friend's invite code until
     * one is used, the install coins left and the install tasks, done once their app is installed.
     */
    private fun showRewards() {
        val info = memberModel.getUserInfo()
        // A null count is drawn as zero days signed, so no day is checked.
        val days = info.signIn_days ?: 0
        with(binding.signInSection) {
            taskSectionTitle.setText(R.string.member_sign_in_title)
            taskDesc.text = getString(R.string.info_section_desc, days.toString())
            // Seven columns, so the seven days sit in one row.
            recyclerview.layoutManager = GridLayoutManager(requireContext(), 7)
            recyclerview.adapter = SignInItemAdapter(false, days, signInDays(days))
        }
        // The install row below is enabled only when this is above zero; at zero it stays shown
        // but disabled.
        val installReward = installAdAppModel.getRemainingInstallReward()
        with(binding.earnIconSection) {
            coinSectionTitle.setText(R.string.member_earn_coin_title)
            recyclerview.layoutManager = LinearLayoutManager(requireContext())
            // Rebuilt on every showMember, so the enabled states follow the latest member info.
            recyclerview.adapter = EarnCoinItemAdapter(listOf(
                SignInItemEntity(ITEM_SIGN_IN, R.string.member_sign_in_title, signInDays(days), R.string.info_section_desc, days.toString(), true),
                ItemEntity(ITEM_INVITE_FRIEND, R.string.member_invite_friend),
                ItemEntity(ITEM_FRIEND_INVITE_CODE, R.string.member_friend_invite_code, isEnable = !info.isUsedFriendInvitation),
                ItemEntity(ITEM_INSTALL_AD_APP, R.string.member_install_ad_app, R.string.install_get_coin_remaining, installReward.toString(), installReward > 0)
            ), ::onClickItem)
        }
        with(binding.dailyTaskSection) {
            taskSectionTitle.setText(R.string.member_daily_task_title)
            recyclerview.layoutManager = LinearLayoutManager(requireContext())
            recyclerview.adapter = TaskItemAdapter(dailyTaskModel.getTasks().map { task ->
                val done = task.packageName?.let { requireContext().packageManager.isInstalled(it) } == true
                // The install state is read once when the list is built; the next showMember reads
                // it again.
                TaskItemEntity(task.id, R.string.task_install_app, true, done) {
                    if (done) DailyTaskDoneFragment().show(childFragmentManager, "dailyTaskDone")
                    else start(InstallAppTaskFragment().apply { arguments = Bundle().apply { putSerializable(ARGS_KEY, task) } })
                }
            }) { _, func -> func() }
        }
    }

    /** The member's info may have changed on the screens started from here (bind, login, coins, avatar). */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // onSupportVisible can be called while no view exists, so the redraw is skipped then.
        if (_binding != null) showMember()
    }

    /**
     * Launched on the view lifecycle's scope, so the coroutine is cancelled when the view is
     * destroyed; first() suspends until the repository emits once.
     */
    private fun refresh() = viewLifecycleOwner.lifecycleScope.launch {
        // The emitted value is dropped; the redraw that follows reads memberModel instead.
        memberRepo.getUserInfo().first()
        // Checked again because the view may have been destroyed while the fetch was suspended.
        if (_binding != null) showMember()
    }

    private fun showMember() {
        val info = memberModel.getUserInfo()
        with(binding.header) {
            memberNameBtn.text = info.name
            memberId.text = "ID ${info.id}"
            coin.text = getString(R.string.member_coin, info.coins.toString())
            memberStatusInfo.text = info.level_expiry.orEmpty()
            // Level n uses LEVELS[n - 1]: level 3 shows the VIP tag, while level 0 or 4 falls back
            // to the normal tag.
            levelTag.setText(LEVELS.getOrElse(info.level - 1) { LEVELS[0] })
            // The avatar picked (its index in avatar_images), the first one while none is.
            resources.obtainTypedArray(R.array.avatar_images).run {
                // With 10 images in the array, avatar 4 shows the fifth image, while -1 or 10
                // shows avatar_01.
                avatar.setImageResource(if (info.avatar in 0 until length()) getResourceId(info.avatar, 0) else R.drawable.avatar_01)
                // A TypedArray must be recycled after use; nothing reads it after this.
                recycle()
            }
            // Shown only while the member is not bound, which sends them to the bind flow.
            bindButton.isVisible = !memberModel.isBind()
            noticeDot.isVisible = info.hasNotice
        }
        // Changing the bound phone or e-mail asks for the password, which only a bound member has.
        binding.accountSection.changeBindBtn.isVisible = memberModel.isBind()
        // Runs after the header so the reward sections always reflect the same info read.
        showRewards()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the REFRESH_INFO observer registered in onViewCreated.
        EventBus.remove("REFRESH_INFO")
        // Cleared after super so nothing reaches the views once they are gone.
        _binding = null
    }

    /**
     * Row ids shared by all the sections routed through onClickItem, so each value must stay
     * unique.
     */
    companion object {
        private const val ITEM_CHANGE_PWD = 0
        private const val ITEM_PURCHASE_HISTORY = 1
        private const val ITEM_SETTING = 2
        private const val ITEM_SERVICES = 3
        private const val ITEM_PRIVACY = 4
        private const val ITEM_SIGN_IN = 5
        private const val ITEM_INVITE_FRIEND = 6
        private const val ITEM_FRIEND_INVITE_CODE = 7
        private const val ITEM_INSTALL_AD_APP = 8
        private const val ITEM_REDEEM_CODE = 9

        /** The level tag of each level (1 normal, 2 upgraded, 3 VIP). */
        private val LEVELS = listOf(R.string.member_level_normal, R.string.member_level_upgraded, R.string.member_level_vip)
    }
}
