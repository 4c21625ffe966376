/*
 * Shows the anime home feed as a swipe-refreshable NestedScrollView wrapping a RecyclerView, whose
 * HomeBinderAdapter renders the section list published by the view model. Data is fetched once on
 * create and again on each refresh. The view model's one-shot events are observed against the view
 * lifecycle and turned into page launches through the parent SupportFragment or MainActivity,
 * dialogs, share and mail intents, and an app restart. Two event-bus channels feed in:
 * continued-watching updates, which patch the banner and record sections in place, and bottom-tab
 * reselects, which scroll to top or refresh. Scroll state is posted back over the bus.
 */
package com.tormetra.activity.animate.home

import app.analytics.f
import ads.AdModel
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormetra.R
import com.tormetra.activity.animate.list.NewListFragment
import com.tormetra.activity.animate.list.RankListFragment
import com.tormetra.activity.animate.list.ThemeListFragment
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.category.CategoryContentFragment
import com.tormetra.activity.category.CategoryFragment
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.comic.home.ComicHomeArgs
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.game.GameFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.search.SearchFragment
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentHomeContentBinding
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.entity.AnimeSectionEntity
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.AnimeSectionType
import com.tormetra.model.type.ContentType
import com.tormetra.model.type.MenuListType
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import app.eventbus.RxBus as EventBus
import extensions.bundle
import extensions.openBrowser
import qa.ListArgs
import qa.SearchTagArgs
import extensions.handleMailIntent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import search.SearchArgs
import java.util.ArrayList

class AnimeHomeContentFragment : SupportFragment(), NestedScrollView.OnScrollChangeListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Falls back to ComicHomeArgs(0) when the bundle holds none; pagePosition, appbarHeight and
     * parentTab are read from it below.
     */
    private val args: ComicHomeArgs by bundle(ComicHomeArgs(0))
    /**
     * The view model receives the same args object as its construction parameter.
     */
    private val viewModel: AnimeHomeContentViewModel by inject { parametersOf(args) }
    private val adModel: AdModel by inject()

    private var _binding: FragmentHomeContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Last scroll offset accepted by onScrollChange; zero is what onClickBottomTabEvent treats as
     * being at the top.
     */
    private var mNestedScrollY = 0
    private var mScrollTopState = false
    private var dialog: AlertDialog? = null
    /**
     * Lazy because the three listener properties it uses are declared further down and are still
     * null while the constructor runs; by the first access (initView or onResume) they exist. The
     * adapter outlives view recreation, so one instance serves every view of this fragment.
     */
    private val homeSectionAdapter by lazy {
        HomeBinderAdapter(
            hostBean = viewModel.getHostBean(),
            onClickBannerListener = onBannerClickListener,
            onClickMenuListener = onMenuClickListener,
            onClickSectionListener = onSectionMoreClickListener,
            adModel = adModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate rather than onViewCreated, so a view rebuilt after returning from a
        // started page observes the existing data instead of triggering a new request.
        viewModel.fetchHomeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHomeContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed layout is not held.
        _binding = null
        homeSectionAdapter.setBannerLoop(false)
        // initObserver subscribes to these keys again on every new view, so they are removed here
        // when the view goes away.
        EventBus.remove("UPDATE_ANIMATE_CONTINUED")
        EventBus.remove("tab_selected_event")
    }

    override fun onPause() {
        super.onPause()
        // Banner looping runs only while resumed; onResume turns it back on.
        homeSectionAdapter.setBannerLoop(false)
    }

    override fun onRefresh() {
        viewModel.fetchHomeData()
    }

    override fun onResume() {
        super.onResume()
        homeSectionAdapter.setBannerLoop(true)
        (requireActivity() as MainActivity).setBindHintVisibility(this)
        // Re-announces the current offset with the top-state flag forced true whenever the page
        // comes back.
        updateScrollPosition(true)
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Track the position above the offset, or when the offset has just been crossed downwards
        if ((scrollY < args.appbarHeight) || (oldScrollY + 1 <= args.appbarHeight && args.appbarHeight < scrollY)) {
            // Example with appbarHeight 200: scrollY 150 is tracked; old 190 to new 230 is tracked
            // as the crossing; old 230 to new 260 is ignored, so mNestedScrollY stays 230.
            mNestedScrollY = scrollY
            // True only on reaching or leaving the very top: 0 to 5 or 40 to 0 gives true, 10 to
            // 20 gives false.
            mScrollTopState = (oldScrollY == 0 && scrollY > 0) || (oldScrollY > 0 && scrollY == 0)
            updateScrollPosition(mScrollTopState)
        }
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {
        viewModel.data.observe(viewLifecycleOwner) {
            // Each emission replaces the whole adapter list.
            homeSectionAdapter.setList(it)
        }
        viewModel.setSwipeRefresh.observe(viewLifecycleOwner, EventObserver {
            // The refresh spinner is driven entirely by the view model, including stopping it
            // after fetchHomeData.
            binding.swipeRefresh.isRefreshing = it
        })
        viewModel.switchHomeTab.observe(viewLifecycleOwner, EventObserver {
            switchHomeTab(it)
        })
        viewModel.searchWithTag.observe(viewLifecycleOwner, EventObserver {
            launchSearch(it)
        })
        viewModel.toAnimateIntro.observe(viewLifecycleOwner, EventObserver {
            launchAnimateIntro(it)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver {
            showBasicDialog(it)
        })
        viewModel.openBrowser.observe(viewLifecycleOwner, EventObserver {
            requireContext().openBrowser(it)
        })
        viewModel.shareIntent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().apply {
                // Plain-text send wrapped in a chooser titled from share_title, launched from the
                // host activity.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    addCategory(Intent.CATEGORY_DEFAULT)
                    putExtra(Intent.EXTRA_TEXT, it)
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                }
                val chooserIntent =
                    Intent.createChooser(shareIntent, getString(R.string.share_title))
                startActivity(chooserIntent)
            }
        })
        viewModel.mailIntent.observe(viewLifecycleOwner, EventObserver {
            requireContext().handleMailIntent(it)
        })
        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver {
            launchVipPurchase(it)
        })
        viewModel.launchBindMobile.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).launchBindMobile()
        })
        viewModel.launchInfo.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).launchInfo()
        })
        viewModel.launchInviteFriend.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).launchInviteFriend()
        })
        // Continued-watching updates are applied only on the recommend page. pagePosition 0 (or
        // anything outside 1 to 3) maps to RECOMMEND and patches the banner and record section;
        // pagePosition 2 maps to ANIME_HARDCORE and is ignored.
        EventBus.observe<AnimateBean>("UPDATE_ANIMATE_CONTINUED")
            .subscribe({
                val animateType = when (args.pagePosition) {
                    1 -> AnimateType.ANIME_SOFTCORE
                    2 -> AnimateType.ANIME_HARDCORE
                    3 -> AnimateType.ANIME_3D
                    else -> AnimateType.RECOMMEND
                }
                if (animateType == AnimateType.RECOMMEND) {
                    updateContinuedData(it)
                    updateRecordSection(it)
                }
            }, {
            })
        // Bottom-tab selections arrive as a position and are filtered in onClickBottomTabEvent.
        EventBus.observe<Int>("tab_selected_event").subscribe({
            onClickBottomTabEvent(it)
        }, {
        })
        viewModel.restartAppEvent.observe(viewLifecycleOwner, EventObserver {
            restartApp()
        })
    }

    private fun initView() {
        // The fragment is its own refresh listener, so a pull calls onRefresh and then
        // fetchHomeData.
        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.yellow_FF_pc)
            setOnRefreshListener(this@AnimeHomeContentFragment)
        }
        // Scroll tracking comes from the outer NestedScrollView, not the RecyclerView inside it.
        binding.nestScrollView.setOnScrollChangeListener(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = homeSectionAdapter
        }
    }

    /**
     * Each launch helper follows the same pattern: serialize args under ARGS_BUNDLE_DATA and start
     * the page on the parent SupportFragment, which needs the parent to be a SupportFragment or
     * the cast throws.
     */
    private fun launchAnimateIntro(bean: AnimateBean) {
        val videoArgs = VideoArgs(0).apply { animateBean = bean }
        VideoFragment().apply {
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", videoArgs) }
        }.let {
            (parentFragment as SupportFragment).start(it)
        }
    }

    private fun launchCategory() {
        CategoryFragment(ContentType.ANIMATE)
            .let {
                (parentFragment as SupportFragment).start(it)
            }
    }

    private fun launchCategoryContent(entity: CategoryItemEntity) {
        CategoryContentFragment(ContentType.ANIMATE, entity)
            .let {
                (parentFragment as SupportFragment).start(it)
            }
    }

    private fun launchGame() {
        GameFragment(ContentType.ANIMATE)
            .let {
                (parentFragment as SupportFragment).start(it)
            }
    }

    /**
     * Delegates to MainActivity's history page with index 1.
     */
    private fun launchHistory() {
        (requireActivity() as MainActivity).toHistoryPage(1)
    }

    /**
     * The local args shadows the fragment's args, hence the qualified this@ to read parentTab; a
     * negative tab index is clamped to 0.
     */
    private fun launchNew(argTabPosition: Int = 0) {
        val args = ListArgs(0).apply {
            title = getString(R.string.title_new)
            menuType = MenuListType.NEW
            homeType = this@AnimeHomeContentFragment.args.parentTab
            tabIndex = if (argTabPosition < 0) 0 else argTabPosition
        }
        NewListFragment().apply {
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", args) }
        }.let {
            (parentFragment as SupportFragment).start(it)
        }
    }

    /**
     * Called with the default 0 from the menu, or with the clicked position from a rank section.
     */
    private fun launchRank(argTabPosition: Int = 0) {
        val args = ListArgs(0).apply {
            title = getString(R.string.title_rank)
            menuType = MenuListType.RANK
            homeType = this@AnimeHomeContentFragment.args.parentTab
            tabIndex = if (argTabPosition < 0) 0 else argTabPosition
        }
        RankListFragment().apply {
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", args) }
        }.let {
            (parentFragment as SupportFragment).start(it)
        }
    }

    private fun launchSearch(tag: String) {
        SearchArgs().apply {
            keyword = tag
        }.let { args ->
            SearchFragment().apply {
                arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", args) }
            }.let {
                (parentFragment as SupportFragment).start(it)
            }
        }
    }

    private fun launchTheme(title: String, id: Int) {
        SearchTagArgs(title, id).let { args ->
            ThemeListFragment().apply {
                arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", args) }
            }.let {
                (parentFragment as SupportFragment).start(it)
            }
        }
    }

    private fun launchVipPurchase(purchaseArgs: PurchaseArgs) {
        (requireActivity() as MainActivity).launchVipPurchase(purchaseArgs)
    }

    private fun onClickBottomTabEvent(position: Int) {
        // Acts only for position 1 and only while this page is visible: at offset 0 it refreshes,
        // otherwise it smooth-scrolls to the top, and the resulting scroll events reset
        // mNestedScrollY.
        if (position == 1 && supportDelegate.isSupportVisible()) {
            if (mNestedScrollY == 0) {
                onRefresh()
            } else {
                binding.nestScrollView.smoothScrollTo(0, 0)
            }
        }
    }

    private fun restartApp() {
        val activity = requireActivity()
        // Skipped when the host is already SplashActivity; otherwise finishes the current activity
        // and starts SplashActivity in a cleared new task.
        if (activity !is SplashActivity) {
            activity.finish()
            val intent = Intent(activity, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        // Keeps at most one dialog showing by dismissing the previous one first.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            // Not cancelable, so the dialog closes only through a button; the negative button is
            // optional, the positive one always set.
            cancelable = false
            bean.negButton?.let {
                setNegativeButton(it.name) { it.event.invoke() }
            }
            bean.posButton.let {
                setPositiveButton(it.name, it.buttonColor) { it.event.invoke() }
            }
        }.create()
        // A dialog built while the fragment is not resumed is stored but never shown.
        if (isResumed) {
            dialog?.show()
        }
    }

    private val onBannerClickListener = object : HomeBinderAdapter.OnBannerClickListener {
        override fun onContinueClick() {
            viewModel.onClickContinue()
        }

        override fun onBannerItemClick(entity: AnimeSectionEntity.BannerEntity.BannerItemEntity, title: Int) {
            viewModel.handleBannerEvent(entity, title)
        }
    }

    private val onMenuClickListener = object : HomeBinderAdapter.OnMenuClickListener {
        override fun onGameClick() {
            launchGame()
        }

        override fun onCategoryClick() {
            launchCategory()
        }

        override fun onAnnounceClick() {
            viewModel.onClickMenuAnnounce()
        }

        override fun onRankClick() {
            launchRank()
        }

        // Opens the VIP purchase with a fixed source label and passes the same label to
        // AppApplication.f.
        override fun onVipClick() {
            launchVipPurchase(PurchaseArgs().apply {
                source = "VIP按鍵-動畫首頁"
            })
            AppApplication.f("VIP按鍵-動畫首頁")
        }
    }

    private val onSectionMoreClickListener = object : HomeBinderAdapter.OnSectionClickListener {
        override fun onCategoryClick(json: CategoryItemEntity) {
            launchCategoryContent(json)
        }

        // Type sections switch the header tab using the same numbering as pagePosition: softcore
        // gives 0 + 1 = 1, hardcore 1 + 1 = 2, 3D 2 + 1 = 3. New sections pass the unshifted 0, 1
        // or 2 as the list's tab index.
        override fun onMoreClick(section: AnimeSectionType, position: Int) {
            when (section) {
                is AnimeSectionType.Type -> {
                    val tabType = when (section.animateType) {
                        AnimateType.ANIME_HARDCORE -> 1
                        AnimateType.ANIME_3D -> 2
                        else -> 0
                    }
                    switchHomeTab(tabType + 1)
                }
                is AnimeSectionType.Theme -> {
                    launchTheme(section.title, section.id)
                }
                is AnimeSectionType.Record -> {
                    launchHistory()
                }
                is AnimeSectionType.New -> {
                    launchNew(
                        when (section.animateType) {
                            AnimateType.ANIME_HARDCORE -> 1
                            AnimateType.ANIME_3D -> 2
                            else -> 0
                        }
                    )
                }
                is AnimeSectionType.Rank -> {
                    launchRank(position)
                }
                is AnimeSectionType.Category -> {
                    launchCategory()
                }
            }
        }

        override fun onAnimeClick(bean: AnimateBean) {
            launchAnimateIntro(bean)
        }
    }

    private fun switchHomeTab(position: Int) {
        // Sends the target position as the second element of the pair; the header pager listens on
        // this key.
        EventBus.post("SELECTED_HEADER_TAB_PAGER_POSITION", Pair(1, position))
    }

    private fun updateContinuedData(animateBean: AnimateBean) {
        // Relies on the first adapter item being the banner entity; sets its continue text to the
        // animate name and rebinds position 0.
        val bannerEntity = homeSectionAdapter.data[0] as AnimeSectionEntity.BannerEntity
        bannerEntity.continueButtonText = animateBean.name
        homeSectionAdapter.setData(0, bannerEntity)
    }

    /**
     * Prepends the watched item to the existing record list and lets viewModel.getRecord build the
     * new section; e.g. a record holding A, B plus new C becomes C, A, B. If there is no record
     * section, or getRecord returns null, it falls back to replacing the rank section.
     */
    private fun updateRecordSection(animateBean: AnimateBean) {
        var isUpdated: Boolean
        val section = homeSectionAdapter.data.filterIsInstance<AnimeSectionEntity.SectionScrollEntity>()
            .firstOrNull { it.sectionType is AnimeSectionType.Record }
        if (section != null) {
            val sectionIndex = homeSectionAdapter.data.indexOf(section)
            val list = ArrayList<AnimateBean>().apply {
                addAll(((homeSectionAdapter.data[sectionIndex] as AnimeSectionEntity.SectionScrollEntity).data))
                add(0, animateBean)
            }
            val listEntity = viewModel.getRecord(list)
            isUpdated = if (listEntity != null) {
                homeSectionAdapter.setData(sectionIndex, listEntity)
                true
            } else {
                false
            }
        } else {
            isUpdated = false
        }
        if (!isUpdated) {
            // No record section yet: put one in place of the rank section
            val sectionRank = homeSectionAdapter.data.firstOrNull {
                it is AnimeSectionEntity.SectionRankEntity
            } ?: return
            val sectionIndex = homeSectionAdapter.data.indexOf(sectionRank)
            // The replacement record starts with just the one item.
            val list = ArrayList<AnimateBean>().apply { add(animateBean) }
            val listEntity = viewModel.getRecord(list)
            if (listEntity != null) {
                homeSectionAdapter.setData(sectionIndex, listEntity)
            }
        }
    }

    private fun updateScrollPosition(isAnimeHomePage: Boolean) {
        // Posts the current offset and the flag as the second and third values of the triple for
        // the host to react to.
        EventBus.post("ANIMATE_HOME_SCROLLVIEW_SCROLL_POSITION", Triple(1, mNestedScrollY, isAnimeHomePage))
    }
}
