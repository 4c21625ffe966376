/*
 * Shows the fiction home screen as a list of sections in a RecyclerView inside a NestedScrollView,
 * with pull-to-refresh reloading it through the view model. The view model fetches data in
 * onCreate and pushes the section list and one-shot events (dialogs, navigation, share, mail,
 * restart) through the observers set up in initObserver. Adapter click listeners route taps either
 * to the view model or to launch helpers that push fragments onto the parent SupportFragment or
 * start activities. Two event-bus keys update the banner's continue text and the record section,
 * and handle the bottom tab being reselected. initView must run before initObserver, and
 * onDestroyView clears the binding, the dialog, the banner loop and both bus registrations.
 */
package com.tormetra.activity.fiction.home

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
import app.eventbus.RxBus as EventBus
import com.tormetra.R
import com.tormetra.activity.category.CategoryContentFragment
import com.tormetra.activity.category.CategoryFragment
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.comic.home.ComicHomeArgs
import com.tormetra.activity.fiction.list.NewListFragment
import com.tormetra.activity.fiction.list.RankListFragment
import com.tormetra.activity.fiction.list.ThemeListFragment
import com.tormetra.activity.fiction.reader.book.FictionReaderActivity
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.game.GameFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.search.SearchFragment
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentHomeContentBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.entity.FictionSectionEntity
import com.tormetra.model.type.ContentType
import com.tormetra.model.type.FictionSectionType
import com.tormetra.model.type.MenuListType
import com.tormetra.utils.EventObserver
import extensions.openMail
import dialogs.AlertDialogBuilder
import extensions.fragmentArgs
import extensions.openBrowser
import kotlin.math.max
import qa.ListArgs
import qa.SearchTagArgs
import org.koin.android.ext.android.inject
import args.ReadBookArgs
import search.SearchArgs

class FictionHomeContentFragment :
    SupportFragment(),
    NestedScrollView.OnScrollChangeListener,
    SwipeRefreshLayout.OnRefreshListener
{

    private var _binding: FragmentHomeContentBinding? = null
    // Throws IllegalStateException if used before onCreateView or after onDestroyView, when
    // _binding is null.
    private val binding get() = checkNotNull(_binding)
    // Only one dialog is kept, so showBasicDialog can dismiss the previous one before building the
    // next.
    private var dialog: AlertDialog? = null
    // Last scroll offset accepted by onScrollChange; onClickBottomTabEvent treats 0 as "already at
    // the top".
    private var mNestedScrollY = 0
    private var mScrollTopState = false
    // Supplies parentTab for the list screens and appbarHeight for the scroll threshold, with a
    // default ComicHomeArgs when no arguments are set.
    private val args by fragmentArgs(ComicHomeArgs())
    private val viewModel by inject<FictionHomeContentViewModel>()
    private val adModel by inject<AdModel>()

    private val onBannerClickListener = object : HomeBinderAdapter.OnBannerClickListener {

        override fun onAdClick() =
            viewModel.onClickContinue()

        override fun onBannerItemClick(
            bannerItem: FictionSectionEntity.BannerEntity.BannerItemEntity,
            position: Int,
        ) = viewModel.handleBannerEvent(bannerItem, position)

    }

    private val onMenuClickListener = object : HomeBinderAdapter.OnMenuClickListener {

        override fun onGameClick() = launchGame()

        override fun onCategoryClick() = launchCategory()

        override fun onAnnounceClick() =
            viewModel.onClickMenuAnnounce()

        override fun onRankClick() = launchRank()

        override fun onVipClick() {
            PurchaseArgs().apply {
                // The same source string is passed to the purchase screen and to AppApplication.f.
                this.source = "VIP按鍵-小說首頁"
                launchVipPurchase(this)
                AppApplication.f("VIP按鍵-小說首頁")
            }
        }

    }

    private val onSectionMoreClickListener = object : HomeBinderAdapter.OnSectionClickListener {

        override fun onCategoryItemClick(category: CategoryItemEntity) =
            launchCategoryContent(category)

        override fun onFictionClick(fiction: FictionBean) =
            launchFictionReader(fiction)

        // moreIndex is used only by the Rank section, as the initial tab; Theme passes its own
        // title and id instead.
        override fun onSectionMoreClick(sectionType: FictionSectionType, moreIndex: Int) {
            when (sectionType) {
                is FictionSectionType.New      -> launchNew()
                is FictionSectionType.Rank     -> launchRank(moreIndex)
                is FictionSectionType.Theme    -> launchTheme(sectionType.title, sectionType.id)
                is FictionSectionType.Record   -> launchHistory()
                is FictionSectionType.Category -> launchCategory()
            }
        }

    }

    // Created once per fragment instance, so the same adapter and its data outlive a destroyed
    // view and are attached again in initView.
    private val homeSectionAdapter by lazy {
        HomeBinderAdapter(
            onBannerClickListener,
            onMenuClickListener,
            onSectionMoreClickListener,
            adModel
        )
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // though the fragment remains.
        viewModel.data.observe(viewLifecycleOwner, EventObserver {
            homeSectionAdapter.setList(it)
        })

        viewModel.setSwipeRefresh.observe(viewLifecycleOwner, EventObserver {
            binding.swipeRefresh.isRefreshing = it
        })

        viewModel.searchWithTag.observe(viewLifecycleOwner, EventObserver {
            launchSearch(it)
        })

        viewModel.toFictionReader.observe(viewLifecycleOwner, EventObserver {
            launchFictionReader(it)
        })

        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver {
            showBasicDialog(it)
        })

        viewModel.openBrowser.observe(viewLifecycleOwner, EventObserver {
            requireContext().openBrowser(it)
        })

        viewModel.shareIntent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().apply {
                // Wraps a plain-text ACTION_SEND in a chooser titled with the share string, so the
                // user picks the target app; the text comes from the event value.
                startActivity(Intent.createChooser(Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    addCategory(Intent.CATEGORY_DEFAULT)
                    putExtra(Intent.EXTRA_TEXT, it)
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                }, getString(R.string.share)))
            }
        })

        viewModel.mailIntent.observe(viewLifecycleOwner, EventObserver {
            requireContext().openMail(it)
        })

        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver {
            launchVipPurchase(it)
        })

        // These three events require the host activity to be MainActivity; any other host makes
        // the cast throw ClassCastException.
        viewModel.launchBindMobile.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).launchBindMobile()
        })

        viewModel.launchInfo.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).launchInfo()
        })

        viewModel.launchInviteFriend.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).launchInviteFriend()
        })

        // Bus subscriptions are not bound to the view lifecycle, which is why onDestroyView
        // unregisters these two keys by name.
        EventBus.observe<FictionBean>("UPDATE_FICTION_CONTINUED")
            .subscribe(this::onContinuedUpdated, { })

        EventBus.observe<Int>("tab_selected_event")
            .subscribe(this::onTabSelectedEvent, { })

        viewModel.restartAppEvent.observe(viewLifecycleOwner, EventObserver {
            restartApp()
        })
    }

    // The banner is updated first, then the record section is replaced or inserted from the view
    // model's current record.
    private fun onContinuedUpdated(bean: FictionBean) {
        updateContinuedData(bean)
        updateRecordSection()
    }

    private fun onTabSelectedEvent(position: Int) {
        onClickBottomTabEvent(position)
    }

    private fun initView() {
        // The fragment is its own refresh listener, so a pull calls onRefresh and reloads the home
        // data.
        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.primary)
            setOnRefreshListener(this@FictionHomeContentFragment)
        }
        binding.nestScrollView
            .setOnScrollChangeListener(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = homeSectionAdapter
        }
    }

    private fun launchCategory() {
        // Like the other launch helpers, this pushes onto the parent fragment, so the parent must
        // be a SupportFragment or the cast throws.
        CategoryFragment(ContentType.FICTION).let {
            (parentFragment as SupportFragment).start(it)
        }
    }

    private fun launchCategoryContent(category: CategoryItemEntity) {
        CategoryContentFragment(type = ContentType.FICTION, item = category).let {
            (parentFragment as SupportFragment).start(it)
        }
    }

    private fun launchFictionReader(fictionBean: FictionBean) {
        // ReadBookArgs travels under the same "ARGS_BUNDLE_DATA" key that the list and search
        // screens read their arguments from.
        Intent(context, FictionReaderActivity::class.java)
            .apply { putExtra("ARGS_BUNDLE_DATA", ReadBookArgs().apply { fiction = fictionBean }) }
            .let { startActivity(it) }
    }

    private fun launchGame() {
        GameFragment(ContentType.FICTION).let {
            (parentFragment as SupportFragment).start(it)
        }
    }

    private fun launchHistory() {
        (requireActivity() as MainActivity).toHistoryPage(2)
    }

    private fun launchNew() {
        ListArgs().apply {
            title = getString(R.string.fiction_new_list)
            menuType = MenuListType.NEW
            homeType = args.parentTab
        }.let { listArgs ->
            NewListFragment().apply {
                arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", listArgs) }
            }
        }.let { (parentFragment as SupportFragment).start(it) }
    }

    private fun launchRank(rankType: Int = 0) {
        ListArgs().apply {
            title = getString(R.string.fiction_rank_list)
            menuType = MenuListType.RANK
            homeType = args.parentTab
            // Negative indexes are clamped, so a moreIndex of -1 opens tab 0 while 3 opens tab 3;
            // the default of 0 is used by the menu button.
            tabIndex = max(0, rankType)
        }.let { listArgs ->
            RankListFragment().apply {
                arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", listArgs) }
            }
        }.let { (parentFragment as SupportFragment).start(it) }
    }

    private fun launchSearch(tag: String) {
        SearchArgs().apply {
            keyword = tag
        }.let { searchArgs ->
            SearchFragment().apply {
                arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", searchArgs) }
            }
        }.let { (parentFragment as SupportFragment).start(it) }
    }

    private fun launchTheme(themeTitle: String, themeId: Int) {
        ThemeListFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable("ARGS_BUNDLE_DATA", SearchTagArgs(title = themeTitle, themeId = themeId))
                }
            }
            .let { (parentFragment as SupportFragment).start(it) }
    }

    private fun launchVipPurchase(purchaseArgs: PurchaseArgs) {
        (requireActivity() as MainActivity).launchVipPurchase(purchaseArgs)
    }

    private fun onClickBottomTabEvent(position: Int) {
        // Only reacts when tab 2 is reselected while this fragment is visible: at offset 0 it
        // refreshes, otherwise it scrolls smoothly to the top.
        if (position == 2 && supportDelegate.isSupportVisible) when (mNestedScrollY) {
            0 -> onRefresh()
            else -> binding.nestScrollView.smoothScrollTo(0, 0)
        }
    }

    private fun restartApp() {
        requireActivity().run {
            // Nothing happens when the host is already SplashActivity.
            if (this is SplashActivity) return@run
            // The current activity is finished, and the splash screen starts in a new task with
            // the old task cleared, so the back stack is emptied.
            finish()
            Intent(this, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .let { this@FictionHomeContentFragment.startActivity(it) }
        }
    }

    private fun showBasicDialog(dialogBean: BaseDialogBean) {
        // dismiss the previous dialog first
        dialog?.let {
            when (it.isShowing) {
                true -> it.dismiss()
                else -> Unit
            }
        }
        // then build the new dialog
        dialog = dialogBean.let {
            // The dialog is not cancelable, so it closes only through its buttons, each running
            // the event supplied by the bean.
            AlertDialogBuilder(
                context = requireActivity(),
                title = it.title,
                confirm = it.message
            ).apply {
                cancelable = false
                // The negative button is optional and added only when the bean has one; the
                // positive button is always added with its colour.
                it.negButton?.let { negButton ->
                    setNegButton(negButton.name) { negButton.event.invoke() }
                }
                setPosButton(it.posButton.name, it.posButton.buttonColor) {
                    it.posButton.event.invoke()
                }
            }.create()
        }
        // When the fragment is not resumed, the dialog is built and stored but not shown;
        // onDestroyView still dismisses and drops it.
        if (isResumed) dialog?.show()
    }

    // Does nothing if the list is empty or its first item is not a BannerEntity, as before the
    // home data has been set.
    private fun updateContinuedData(continued: FictionBean) {
        // update banner with the given continued
        val getBannerIndex = 0
        // banner is always the first item
        val banner = (homeSectionAdapter.data.getOrNull(getBannerIndex) as? FictionSectionEntity.BannerEntity)
            ?.apply { continueButtonText = continued.name } ?: return
        // Writes the modified banner back at index 0 so the adapter holds the entity with the new
        // continue text.
        homeSectionAdapter.setData(getBannerIndex, banner)
    }

    private fun updateRecordSection() {
        // find if the record section has created before
        homeSectionAdapter.data
            .filterIsInstance<FictionSectionEntity.SectionMoreEntity>()
            .find { it.sectionType is FictionSectionType.Record }
            ?.let {
                // position of the existing record section
                var previousSection = homeSectionAdapter.data.indexOf(it)
                // if there is a record, replace the section with it
                viewModel.getRecord()?.let { record ->
                    homeSectionAdapter.setData(previousSection, record)
                }
            } ?: run {
            // no record section yet, or no record to replace it with
            // find if the rank section has created
            val rank = homeSectionAdapter.data
                .find { it is FictionSectionEntity.SectionRankEntity }
                ?: return // without a rank section there is no place for the record

            // insert the record section at the rank section's position
            val previousSection = homeSectionAdapter.data.indexOf(rank)
            // The record is inserted before the rank section, which shifts rank down by one; when
            // getRecord returns null, nothing is inserted.
            viewModel.getRecord()?.let { record ->
                homeSectionAdapter.addData(previousSection, record)
            }
        }
    }

    private fun updateScrollPosition(pageToTop: Boolean) {
        // Publishes the tab index 2, the stored offset and the given flag together as one Triple
        // on the bus.
        EventBus.post("FICTION_HOME_SCROLLVIEW_SCROLL_POSITION", Triple(2, mNestedScrollY, pageToTop))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching here rather than in onViewCreated loads data once per fragment instance; a view
        // recreated later does not trigger a fetch by itself.
        viewModel.fetchFictionType()
        viewModel.fetchHomeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentHomeContentBinding.inflate(inflater, container, false).run {
        // Keeping the binding in _binding lets onDestroyView release it while the fragment itself
        // stays alive.
        _binding = this
        root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws, so observers and callbacks must not touch the
        // view past this point.
        _binding = null
        dialog?.dismiss()
        dialog = null
        // stop the banner loop
        homeSectionAdapter.setBannerLoop(false)
        EventBus.unregister("UPDATE_FICTION_CONTINUED")
        EventBus.unregister("tab_selected_event")
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the banner loops only while the fragment is resumed.
        homeSectionAdapter.setBannerLoop(false)
    }

    override fun onRefresh() {
        // Refresh state is shown and hidden through the setSwipeRefresh event rather than set
        // here.
        viewModel.fetchHomeData()
    }

    override fun onResume() {
        super.onResume()
        // The host must be MainActivity, which is told to update its bind hint for this fragment
        // each time it resumes.
        homeSectionAdapter.setBannerLoop(true)
        (requireActivity() as MainActivity).setBindHintVisibility(this)
    }

    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Records the offset only below args.appbarHeight, or on the jump that crosses it
        // (oldScrollY+1 up to scrollY-1). With threshold 200, moving from 150 to 250 stores 250,
        // but later moves from 250 to 400 are ignored, so mNestedScrollY stays at 250 until the
        // view scrolls back below 200.
        if (
            scrollY < args.appbarHeight ||
            args.appbarHeight in oldScrollY + 1 until scrollY
        ) {
            mNestedScrollY = scrollY
            // True only on a move onto or off the very top: 0 to 30 or 30 to 0 gives true, while
            // 30 to 60 gives false.
            mScrollTopState = oldScrollY == 0 && scrollY > 0 || oldScrollY > 0 && scrollY == 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first, because the observers read binding and the adapter that
        // initView attaches to the recycler.
        initView()
        initObserver()
    }

}
