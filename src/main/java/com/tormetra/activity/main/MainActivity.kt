/*
 * The app's only activity. onCreate finds the views, builds or restores the five tab roots,
 * selects the starting tab, wires the bottom bar, the bind hint and the floating button, and
 * observes MainViewModel and several RxBus keys. Next it may open the PIN lock and asks the view
 * model to decide on the bind hint and the floating button. On a fresh start it shows either the
 * update dialog or the start-up pop-up chain, and checks for a survey. startInTab pushes screens
 * on top of the tab in view, and public methods let child screens switch tabs or toggle these
 * shared views.
 */
package com.tormetra.activity.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.eventbus.RxBus as EventBus
import args.BundleData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tormetra.R
import com.tormetra.activity.fragmentation.base.BaseMainFragment
import com.tormetra.activity.fragmentation.support.SupportActivity
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.fragmentation.ui.fragment.AnimeMainFragment
import com.tormetra.activity.fragmentation.ui.fragment.CollectMainFragment
import com.tormetra.activity.fragmentation.ui.fragment.ComicMainFragment
import com.tormetra.activity.fragmentation.ui.fragment.FictionMainFragment
import com.tormetra.activity.fragmentation.ui.fragment.InfoMainFragment
import com.tormetra.activity.info.InviteFriendFragment
import com.tormetra.activity.info.SignInDialogFragment
import com.tormetra.activity.info.purchase.BuyFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.info.register.BindFragment
import com.tormetra.activity.pinlock.PinLockActivity
import com.tormetra.activity.survey.SurveyDialogFragment
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.ui.dialog.PopAdDialogFragment
import com.tormetra.update_apk.UpdateFragment
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.lazyExtra
import extensions.openBrowser
import image.ImageLoader
import org.koin.androidx.viewmodel.ext.android.viewModel
import pa.FloatButton
import pinlock.PinLockArgs
import pinlock.PinLockMode
import updater.UpgradeInfo

/**
 * The single-activity shell: five bottom tabs (comic, anime, fiction, collect, me), each a stack of
 * screens; the start-up pop-ups of MainViewModel, the floating sale button and the bind hint.
 * BundleData under ARGS_BUNDLE_DATA picks the tab to open on.
 */
class MainActivity : SupportActivity() {

    private val viewModel: MainViewModel by viewModel()
    /**
     * BundleData() is used when the intent carries none; its tabIndex indexes tabIds.
     */
    private val args: BundleData by lazyExtra(this, BundleData())

    private lateinit var bottomNav: BottomNavigationView
    private lateinit var bindHint: TextView
    private lateinit var floatView: ImageView
    /**
     * The order matches tabIds (comic, anime, fiction, collect, me); toHistoryPage relies on index
     * 3 being CollectMainFragment.
     */
    private lateinit var tabs: List<BaseMainFragment>
    private var floatButton: FloatButton? = null
    private var dialog: AlertDialog? = null

    private val tabIds = listOf(R.id.tab_comic, R.id.tab_anime, R.id.tab_fiction, R.id.tab_collect, R.id.tab_info)

    /**
     * Index of the selected tab in tabIds, for example tab_fiction gives 2; the result is -1 if
     * the selected id is not in the list.
     */
    val currentTab: Int get() = tabIds.indexOf(bottomNav.selectedItemId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNav = findViewById(R.id.bottom_nav)
        bindHint = findViewById(R.id.bind_hint)
        floatView = findViewById(R.id.float_button)
        // The tabs are added and hidden before the selection is set, and the selection listener is
        // set only afterwards, so this first selection does not call showTab.
        loadTabs(args.tabIndex)
        bottomNav.selectedItemId = tabIds[args.tabIndex]
        // Returning true lets the bar mark the tapped item as selected.
        bottomNav.setOnItemSelectedListener { item -> showTab(tabIds.indexOf(item.itemId)); true }
        // A second tap on the tab in view: its home refreshes or scrolls back to the top.
        bottomNav.setOnItemReselectedListener { item -> EventBus.post("tab_selected_event", tabIds.indexOf(item.itemId)) }
        bindHint.setOnClickListener { launchBindMobile() }
        // The click does nothing until the view model has published a floating button.
        floatView.setOnClickListener {
            floatButton?.let { launchVipPurchase(PurchaseArgs(it.eventName, promotionId = it.promotionCode)) }
        }
        initObserver()

        // This runs on every onCreate, restored or not, so the PIN lock can open again after the
        // activity is recreated.
        viewModel.setLaunchPinLockState()
        if (viewModel.isLaunchPinLock) launchPinLock()
        viewModel.showBindButton()
        viewModel.setFab()
        // On a restored activity the update, the pop-ups and the survey are not shown again.
        if (savedInstanceState == null) {
            // A newer version comes first; the pop-ups follow once its update is skipped.
            val update = viewModel.getUpgradeInfo(packageManager.getPackageInfo(packageName, 0).versionName)
            if (update != null) showUpdate(update) else viewModel.showPopData()
            viewModel.checkSurvey()
        }
    }

    /**
     * CheckResult is suppressed because the Disposables from subscribe are not kept; onDestroy
     * calls EventBus.remove on the same keys.
     */
    @SuppressLint("CheckResult")
    private fun initObserver() {
        // Closing the ad or the sign-in moves the pop-up chain on.
        viewModel.showPopAD.observe(this, EventObserver { ad ->
            PopAdDialogFragment(ad) { dismissDialog("popAd"); viewModel.showPopData("announce") }
                .show(supportFragmentManager, "popAd")
        })
        // The announcement uses the same single-dialog helper as other basic dialogs.
        viewModel.showAnnounce.observe(this, EventObserver(::showBasicDialog))
        // After the sign-in dialog closes, the chain moves on to the "promotion" step.
        viewModel.showDailySignIn.observe(this, EventObserver {
            SignInDialogFragment { dismissDialog("signIn"); viewModel.showPopData("promotion") }
                .show(supportFragmentManager, "signIn")
        })
        viewModel.showSurvey.observe(this, EventObserver { survey ->
            SurveyDialogFragment(survey).show(supportFragmentManager, "survey")
        })
        // The first icon is used when present, otherwise the second; the button becomes visible
        // only once an icon is set.
        viewModel.floatButton.observe(this, EventObserver { button ->
            floatButton = button
            ImageLoader.with(this).load(button.icon.first ?: button.icon.second).into(floatView)
            floatView.isVisible = true
        })
        // This text also gates setBindHintVisibility, which keeps the hint hidden while the text
        // is empty.
        viewModel.bindButton.observe(this, EventObserver { wording ->
            bindHint.text = wording
            bindHint.isVisible = true
        })
        viewModel.launchPurchase.observe(this, EventObserver(::launchVipPurchase))
        // The announcement's button: its link, or the app shared through the system chooser.
        viewModel.openBrowser.observe(this, EventObserver { url -> openBrowser(url) })
        viewModel.shareIntent.observe(this, EventObserver { text ->
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(Intent.EXTRA_TEXT, text)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            startActivity(Intent.createChooser(intent, getString(R.string.share)))
        })
        viewModel.launchBindMobile.observe(this, EventObserver { launchBindMobile() })
        viewModel.launchInfo.observe(this, EventObserver { launchInfo() })

        EventBus.observe<Unit>("LAUNCH_BIND_MOBILE").subscribe({ launchBindMobile() }, {})
        EventBus.observe<PurchaseArgs>("LAUNCH_VIP_PURCHASE").subscribe(::launchVipPurchase, {})
        EventBus.observe<PurchaseArgs>("SEARCH_LAUNCH_VIP_PURCHASE").subscribe(::launchVipPurchase, {})
    }

    /** The five tab roots, added once (hidden but the one in view); found again after a restore. */
    private fun loadTabs(position: Int) {
        // If the comic root is found, the other four are assumed to be restored as well; each of
        // those lookups throws if one is missing.
        val restored = findFragment(ComicMainFragment::class.java)
        tabs = if (restored != null) {
            listOf(restored, findFragment(AnimeMainFragment::class.java)!!, findFragment(FictionMainFragment::class.java)!!,
                findFragment(CollectMainFragment::class.java)!!, findFragment(InfoMainFragment::class.java)!!)
        } else {
            listOf(ComicMainFragment(), AnimeMainFragment(), FictionMainFragment(), CollectMainFragment(), InfoMainFragment())
                .also { roots ->
                    supportFragmentManager.beginTransaction().apply {
                        roots.forEachIndexed { i, root ->
                            add(R.id.fl_container, root, root.javaClass.name)
                            if (i != position) hide(root)
                        }
                    }.commitNow()
                }
        }
    }

    private fun showTab(position: Int) {
        supportFragmentManager.beginTransaction().apply {
            // Shows only the root at position; commitNow applies the change immediately.
            tabs.forEachIndexed { i, root -> if (i == position) show(root) else hide(root) }
        }.commitNow()
    }

    /** Starts [fragment] on top of the screens of the tab in view. */
    private fun startInTab(fragment: SupportFragment) {
        // If the tab root has a SupportFragment child, the new screen is started from the last
        // one; otherwise the fragment becomes the root of the tab's container.
        val root = tabs[currentTab]
        (root.childFragmentManager.fragments.lastOrNull { it is SupportFragment } as SupportFragment?)?.start(fragment)
            ?: root.loadRootFragment(R.id.mainFragmentContainer, fragment)
    }

    fun launchVipPurchase(args: PurchaseArgs) {
        // BuyFragment reads its PurchaseArgs under ARGS_BUNDLE_DATA.
        startInTab(BuyFragment().apply { arguments = Bundle().apply { putSerializable(ARGS_BUNDLE_DATA, args) } })
    }

    fun launchBindMobile() = startInTab(BindFragment())

    fun launchInviteFriend() = startInTab(InviteFriendFragment())

    /** Opens the me tab; [isRefresh] has it load the member's info again. */
    fun launchInfo(isRefresh: Boolean = false) {
        // Changing the selection goes through the item-selected listener, which shows the me tab.
        bottomNav.selectedItemId = R.id.tab_info
        // REFRESH_INFO is posted only when a refresh is asked for.
        if (isRefresh) EventBus.post("REFRESH_INFO", true)
    }

    /** Opens the collect tab on its history page, at the comic (0), anime (1) or fiction (2) list. */
    fun toHistoryPage(position: Int) {
        // The selection is changed first so the collect tab is in view when its history page is
        // set.
        bottomNav.selectedItemId = R.id.tab_collect
        (tabs[3] as CollectMainFragment).setHistoryTabPosition(position)
    }

    /**
     * The bind hint shows over [fragment] while the member is unbound and the bind award is on; the
     * me tab's screens have their own bind button.
     */
    fun setBindHintVisibility(fragment: Fragment) {
        // Example: the me tab's root, or a screen whose parent is that root, counts as inside the
        // tab, so the hint stays hidden there.
        val inInfoTab = fragment is InfoMainFragment || fragment.parentFragment is InfoMainFragment
        // All three must hold: wording was received, the screen is outside the me tab, and the
        // view model allows the bind button.
        bindHint.isVisible = bindHint.text.isNotEmpty() && !inInfoTab && viewModel.isShowBindButton()
    }

    fun onChangeBottomNavVisibility(isVisible: Boolean) {
        bottomNav.isVisible = isVisible
    }

    /** Picks the floating sale button again (event sale, promotion sale or renewal). */
    fun setFloatButton() {
        // The old button is hidden and cleared before asking again, so nothing stays visible if
        // the view model publishes no new button.
        floatView.isVisible = false
        floatButton = null
        viewModel.setFab()
    }

    fun setFloatButtonVisibility(isVisible: Boolean) {
        // The button is never shown unless a floating button has been received.
        floatView.isVisible = isVisible && floatButton != null
    }

    private fun launchPinLock() {
        startActivity(Intent(this, PinLockActivity::class.java).apply {
            // The lock opens in PIN-entry mode, and the second argument is false; NO_ANIMATION
            // makes it appear without a transition.
            putExtra(ARGS_BUNDLE_DATA, PinLockArgs(PinLockMode.TYPE_PWD, false))
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        })
    }

    private fun showUpdate(info: UpgradeInfo) {
        UpdateFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS_BUNDLE_DATA, info) }
            setUpdateCallback(object : UpdateFragment.UpdateCallback {
                // Skipping the update starts the pop-up chain, the same path as when there is no
                // update.
                override fun onUpdateSkipped() = viewModel.showPopData()
            })
        }.show(supportFragmentManager, "update")
    }

    /**
     * Does nothing if no dialog fragment is found under the tag.
     */
    private fun dismissDialog(tag: String) = (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()

    private fun showBasicDialog(bean: BaseDialogBean) {
        // Cancels any dialog still showing, so only one basic dialog is open at a time; it closes
        // only through its buttons.
        dialog?.takeIf { it.isShowing }?.cancel()
        dialog = AlertDialogBuilder(this, bean.title, bean.message).apply {
            cancelable = false
            bean.negButton?.let { neg -> setNegButton(neg.name) { neg.event.invoke() } }
            setPosButton(bean.posButton.name, bean.posButton.buttonColor) { bean.posButton.event.invoke() }
        }.create()
        dialog?.show()
    }

    override fun onDestroy() {
        // The bus keys are removed before super.onDestroy.
        EventBus.remove("LAUNCH_BIND_MOBILE")
        EventBus.remove("LAUNCH_VIP_PURCHASE")
        EventBus.remove("SEARCH_LAUNCH_VIP_PURCHASE")
        super.onDestroy()
        dialog?.dismiss()
        // Dismissed and dropped so the dialog does not outlive the activity's window.
        dialog = null
    }

    companion object {
        const val ARGS_BUNDLE_DATA = "ARGS_BUNDLE_DATA"
    }
}
