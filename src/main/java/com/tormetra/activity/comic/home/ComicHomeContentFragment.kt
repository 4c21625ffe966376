/*
 * Shows one comic home tab as a scrolling list. The view model's data feeds a HomeBinderAdapter,
 * whose banner, menu and section clicks become navigation through the parent fragment or
 * MainActivity. View-model events drive dialogs, sharing, mail, the browser and an app restart. A
 * shared event bus links the tab to the rest of the home screen: it receives continue-reading
 * updates and bottom-tab reselection, and it posts header tab switches and the scroll offset. Home
 * data is fetched once in onCreate; observers are attached each time the view is built and
 * detached when it is destroyed.
 */
package com.tormetra.activity.comic.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.analytics.f
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ads.AdModel
import com.tormetra.R
import com.tormetra.activity.category.CategoryContentFragment
import com.tormetra.activity.category.CategoryFragment
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.comic.list.NewListFragment
import com.tormetra.activity.comic.list.RankListFragment
import com.tormetra.activity.comic.list.ThemeListFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.game.GameFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.search.SearchFragment
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentHomeContentBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicSectionEntity
import com.tormetra.model.type.ComicSectionType
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.ContentType
import com.tormetra.model.type.MenuListType
import com.tormetra.utils.EventObserver
import qa.ListArgs
import qa.SearchTagArgs
import dialogs.AlertDialogBuilder
import app.eventbus.RxBus as AppEventBus
import extensions.bundleArgs
import extensions.launchBrowser
import extensions.startMailIntent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import search.SearchArgs

/**
 * Content page for one comic home tab; args.pagePosition picks the tab, and only the recommend tab
 * reacts to continue-reading updates.
 */
class ComicHomeContentFragment : SupportFragment(),
    NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the fragment arguments; a default ComicHomeArgs is used when none were supplied.
     * pagePosition, parentTab and appbarHeight all come from here.
     */
    private val args: ComicHomeArgs by bundleArgs(ComicHomeArgs())

    /**
     * Koin builds the view model with these args as its parameter. It is created on first access,
     * which is the fetch in onCreate.
     */
    private val viewModel: ComicHomeContentViewModel by inject { parametersOf(args) }

    private val adModel: AdModel by inject()

    /**
     * Lazy because the listener properties below are declared after it. An eager initializer would
     * run before they are assigned and pass nulls to the adapter.
     */
    private val homeAdapter by lazy {
        HomeBinderAdapter(onClickBanner, onClickContinueButton, onClickMenuListener = onMenuClickListener,
            onClickSectionListener = onSectionMoreClickListener, adModel = adModel)
    }

    private val onClickBanner = object : HomeBinderAdapter.OnClickBannerListener {
        override fun onBannerClick(item: ComicSectionEntity.BannerEntity.BannerItemEntity, position: Int) {
            viewModel.handleBannerEvent(item, position)
        }
    }

    private val onClickContinueButton: () -> Unit = {
        viewModel.onClickContinue()
    }

    private val onMenuClickListener = object : HomeBinderAdapter.OnClickMenuListener {
        override fun onGameClick() {
            launchGameList()
        }

        override fun onCategoryClick() {
            launchCategory()
        }

        override fun onAnnounceClick() {
            viewModel.onClickMenuAnnounce()
        }

        override fun onVipClick() {
            launchVipPurchase(
                PurchaseArgs().apply {
                    source = "VIP按鍵-漫畫首頁"
                }
            )
            AppApplication.f("VIP按鍵-漫畫首頁")
        }

        override fun onRankClick() {
            launchComicRank()
        }
    }

    private val onSectionMoreClickListener = object : HomeBinderAdapter.OnClickSectionListener {
        override fun onMoreClick(sectionType: ComicSectionType, value: Int) {
            when (sectionType) {
                is ComicSectionType.Type -> {
                    // This numbering matches the pagePosition mapping used for the
                    // continue-reading check, once one is added. For example, DOUJIN gives 2, then
                    // tab 3, which is the pagePosition mapped to DOUJIN. Types not listed here
                    // give 0, so they open tab 1.
                    val index = when (sectionType.comicType) {
                        ComicType.TANKOBON -> 1
                        ComicType.DOUJIN -> 2
                        ComicType.COSPLAY -> 3
                        ComicType.CG -> 4
                        ComicType.SHORT -> 5
                        else -> 0
                    }
                    switchComicHomeTab(index + 1)
                }
                is ComicSectionType.New -> launchComicNew()
                is ComicSectionType.Theme -> launchComicTheme(sectionType.title, sectionType.id)
                is ComicSectionType.Rank -> launchComicRank(value)
                is ComicSectionType.Category -> launchCategory()
                is ComicSectionType.Record -> toHistoryPage()
            }
        }

        override fun onComicClick(item: ComicBean) {
            launchComicIntro(item)
        }

        override fun onCategoryItemClick(item: CategoryItemEntity) {
            launchCategoryContent(item)
        }
    }

    /**
     * The two bus subscriptions below drop their return values; they are undone by key in
     * onDestroyView instead.
     */
    @SuppressLint("CheckResult")
    private fun initObserver() = with(viewModel) {
        // Each emission replaces the whole adapter list. This includes the sections that
        // updateContinuedData and updateRecordSection patch in place.
        data.observe(viewLifecycleOwner) { homeAdapter.setList(it) }
        setSwipeRefresh.observe(viewLifecycleOwner, EventObserver {
            binding.swipeRefresh.isRefreshing = it
        })
        switchHomeTab.observe(viewLifecycleOwner, EventObserver {
            switchComicHomeTab(it)
        })
        searchWithTag.observe(viewLifecycleOwner, EventObserver {
            launchSearch(it)
        })
        toComicIntro.observe(viewLifecycleOwner, EventObserver {
            launchComicIntro(it)
        })
        showNormalDialog.observe(viewLifecycleOwner, EventObserver {
            showBasicDialog(it)
        })
        openBrowser.observe(viewLifecycleOwner, EventObserver {
            requireContext().launchBrowser(it)
        })
        shareIntent.observe(viewLifecycleOwner, EventObserver { text ->
            val activity = requireActivity()
            // Plain-text share sent through the system chooser, so the user picks the target app
            // each time.
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(Intent.EXTRA_TEXT, text)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
        })
        mailIntent.observe(viewLifecycleOwner, EventObserver {
            requireContext().startMailIntent(it)
        })
        launchPurchase.observe(viewLifecycleOwner, EventObserver {
            launchVipPurchase(it)
        })
        // These casts need the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        launchBindMobile.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).launchBindMobile()
        })
        launchInfo.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).launchInfo()
        })
        launchInviteFriend.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).launchInviteFriend()
        })

        // Errors on both bus streams go to empty handlers, so they are ignored.
        AppEventBus.observe<ComicBean>("UPDATE_COMIC_CONTINUED").subscribe(
            { bean ->
                val type = when (args.pagePosition) {
                    // Any pagePosition outside 1–6, including 0, counts as the recommend tab.
                    1 -> ComicType.HANMAN
                    2 -> ComicType.TANKOBON
                    3 -> ComicType.DOUJIN
                    4 -> ComicType.COSPLAY
                    5 -> ComicType.CG
                    6 -> ComicType.SHORT
                    else -> ComicType.RECOMMEND
                }
                // Only the recommend tab shows the continue banner and the record section
                if (type == ComicType.RECOMMEND) {
                    updateContinuedData(bean)
                    updateRecordSection()
                }
            },
            { }
        )
        // Bottom-bar tab taps from elsewhere in the app reach this tab through the bus.
        AppEventBus.observe<Int>("tab_selected_event").subscribe(
            { position ->
                onClickBottomTabEvent(position)
            },
            { }
        )
        restartAppEvent.observe(viewLifecycleOwner, EventObserver {
            restartApp()
        })
    }

    private var _binding: FragmentHomeContentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching in onCreate rather than onViewCreated means a rebuilt view reuses the existing
        // data, which the data observer receives again on reattach, instead of triggering a new
        // request.
        viewModel.fetchHomeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment framework adds the returned root
        // itself.
        _binding = FragmentHomeContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs first so the recycler already has homeAdapter and the swipe layout exists
        // before any observer writes to them.
        initObserver()
    }

    private fun initView() {
        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.theme_red)
            setOnRefreshListener(this@ComicHomeContentFragment)
        }
        binding.nestScrollView.setOnScrollChangeListener(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = homeAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed and released with the view so it cannot outlive the window it
        // was built for.
        dialog?.dismiss()
        dialog = null
        _binding = null
        // Stops banner auto-scrolling for a view that no longer exists.
        homeAdapter.setBannerLoop(false)
        // Removes the two keys subscribed in initObserver, which runs again for each new view.
        AppEventBus.remove("UPDATE_COMIC_CONTINUED")
        AppEventBus.remove("tab_selected_event")
    }

    override fun onPause() {
        super.onPause()
        // The banner loops only while the fragment is resumed; onResume turns it back on.
        homeAdapter.setBannerLoop(false)
    }

    override fun onRefresh() {
        viewModel.refreshHomeData()
    }

    override fun onResume() {
        super.onResume()
        homeAdapter.setBannerLoop(true)
        (requireActivity() as MainActivity).setBindHintVisibility(this)
        // On every resume the last tracked offset is posted again with state true, so listeners
        // resync after returning to this tab.
        updateScrollPosition(true)
    }

    private var mScrollTopState = false
    private var mNestedScrollY = 0
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Track the position while below the offset, or when this scroll has just passed it
        if (scrollY < args.appbarHeight || oldScrollY + 1 <= args.appbarHeight && args.appbarHeight < scrollY) {
            mNestedScrollY = scrollY
            // True only when leaving the top or returning to it. With old 0 and new 15 it is true;
            // with old 15 and new 30 it is false; with old 40 and new 0 it is true.
            val state = oldScrollY == 0 && scrollY > 0 || oldScrollY > 0 && scrollY == 0
            mScrollTopState = state
            updateScrollPosition(state)
        }
    }

    private fun launchCategory() {
        // Every launcher below pushes onto the parent fragment, so this fragment must be hosted
        // inside a SupportFragment.
        val fragment = CategoryFragment(ContentType.COMIC)
        (parentFragment as SupportFragment).start(fragment)
    }

    private fun launchCategoryContent(item: CategoryItemEntity) {
        val fragment = CategoryContentFragment(ContentType.COMIC, item)
        (parentFragment as SupportFragment).start(fragment)
    }

    private fun launchComicIntro(item: ComicBean) {
        val fragment = IntroFragment()
        val bundle = Bundle().apply {
            // All the list and intro screens read their arguments from this same bundle key.
            putSerializable("ARGS_BUNDLE_DATA", IntroArgs().apply { comic = item })
        }
        fragment.arguments = bundle
        (parentFragment as SupportFragment).start(fragment)
    }

    private fun launchComicNew() {
        val fragment = NewListFragment()
        // The tab index is one less than pagePosition, clamped at 0. pagePosition 3 gives index 2;
        // pagePosition 0 gives -1, which becomes 0.
        val value: Int = args.pagePosition - 1
        val bundle = Bundle().apply {
            putSerializable(
                "ARGS_BUNDLE_DATA",
                ListArgs().apply {
                    title = getString(R.string.title_update)
                    menuType = MenuListType.NEW
                    homeType = args.parentTab
                    tabIndex = if (value < 0) 0 else value
                }
            )
        }
        fragment.arguments = bundle
        (parentFragment as SupportFragment).start(fragment)
    }

    /**
     * Rank sections pass their own value as the starting tab; the menu button uses the default 0.
     * Negative values are clamped to 0.
     */
    private fun launchComicRank(i: Int = 0) {
        val fragment = RankListFragment()
        val bundle = Bundle().apply {
            putSerializable(
                "ARGS_BUNDLE_DATA",
                ListArgs().apply {
                    title = getString(R.string.title_rank)
                    menuType = MenuListType.RANK
                    homeType = args.parentTab
                    tabIndex = if (i < 0) 0 else i
                }
            )
        }
        fragment.arguments = bundle
        (parentFragment as SupportFragment).start(fragment)
    }

    private fun launchComicTheme(title: String, themeId: Int) {
        val fragment = ThemeListFragment()
        val bundle = Bundle().apply {
            putSerializable("ARGS_BUNDLE_DATA", SearchTagArgs(title, themeId))
        }
        fragment.arguments = bundle
        (parentFragment as SupportFragment).start(fragment)
    }

    private fun launchGameList() {
        val fragment = GameFragment(ContentType.COMIC)
        (parentFragment as SupportFragment).start(fragment)
    }

    private fun launchSearch(tag: String) {
        val fragment = SearchFragment()
        val bundle = Bundle().apply {
            putSerializable(
                "ARGS_BUNDLE_DATA",
                SearchArgs().apply {
                    keyword = tag
                }
            )
        }
        fragment.arguments = bundle
        (parentFragment as SupportFragment).start(fragment)
    }

    private fun launchVipPurchase(item: PurchaseArgs) {
        (requireActivity() as MainActivity).launchVipPurchase(item)
    }

    private fun onClickBottomTabEvent(position: Int) {
        // Acts only for the first bottom tab while this page is visible. A reselection at the top
        // refreshes the list; anywhere else it scrolls back up first. mNestedScrollY stays at its
        // last tracked value past appbarHeight, so it reflects that value rather than the live
        // offset.
        if (position == 0 && supportDelegate.isSupportVisible) {
            if (mNestedScrollY == 0) {
                onRefresh()
            } else {
                binding.nestScrollView.smoothScrollTo(0, 0)
            }
        }
    }

    private fun restartApp() {
        val activity = requireActivity()
        // CLEAR_TASK with NEW_TASK drops the whole back stack, so the splash screen starts a fresh
        // task. Nothing happens when already on the splash screen.
        if (activity !is SplashActivity) {
            activity.finish()
            val i = Intent(activity, SplashActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
        }
    }

    private var dialog: AlertDialog? = null
    private fun showBasicDialog(dialogData: BaseDialogBean) {
        // Only one basic dialog is kept: a dialog that is still showing is closed before its
        // replacement is built.
        dialog?.takeIf { it.isShowing }?.dismiss()
        val builder = AlertDialogBuilder(requireActivity(), dialogData.title, dialogData.message)
        // Not cancelable, so it closes only through one of its buttons.
        builder.cancelable = false
        // The negative button is optional; the positive button is always added.
        dialogData.negButton?.let { button ->
            builder.setNegativeButton(button.name) {
                button.event.invoke()
            }
        }
        val posButton = dialogData.posButton
        builder.setPositiveButton(posButton.name, posButton.buttonColor) {
            posButton.event.invoke()
        }
        dialog = builder.create()

        // If the fragment is not resumed, the dialog is built and stored but not shown here;
        // onDestroyView still dismisses it.
        if (isResumed) {
            dialog?.show()
        }
    }

    private fun switchComicHomeTab(index: Int) {
        // The pair's first value is always 0 here, and the second is the target header tab.
        AppEventBus.post("SELECTED_HEADER_TAB_PAGER_POSITION", 0 to index)
    }

    private fun toHistoryPage() {
        (requireActivity() as MainActivity).toHistoryPage(0)
    }

    private fun updateContinuedData(data: ComicBean) {
        // Does nothing unless the list is non-empty and its first item is the banner.
        val banner = homeAdapter.data.getOrNull(0) as? ComicSectionEntity.BannerEntity ?: return
        banner.continueButtonText = data.name
        homeAdapter.setData(0, banner)
    }

    // Replaces the record section, or inserts it before the rank section when it is not shown yet
    private fun updateRecordSection() {
        val sections: List<ComicSectionEntity.SectionScrollEntity?> = homeAdapter.data
            .filterIsInstance<ComicSectionEntity.SectionScrollEntity>()
        val section = sections.find {
            it?.sectionType is ComicSectionType.Record
        }
        if (section == null) {
            // If neither a record section nor a rank section is in the list, nothing is inserted.
            val rank = homeAdapter.data.find { it is ComicSectionEntity.SectionRankEntity } ?: return
            val position = homeAdapter.data.indexOf(rank)
            // Example: with the list [banner, menu, rank, …], rank is at index 2, so the record
            // goes to index 2 and rank moves to 3. A null record leaves the list unchanged.
            viewModel.getRecord()?.let {
                homeAdapter.addData(position, it)
            }
        } else {
            // The existing record section is replaced at the same index, so its position in the
            // list is kept.
            val position = homeAdapter.data.indexOf(section)
            viewModel.getRecord()?.let {
                homeAdapter.setData(position, it)
            }
        }
    }

    private fun updateScrollPosition(state: Boolean) {
        // The second value is the last tracked scroll offset, which can lag behind the real offset
        // once past args.appbarHeight.
        AppEventBus.post(
            "COMIC_HOME_SCROLLVIEW_SCROLL_POSITION",
            Triple(0, mNestedScrollY, state)
        )
    }

}
