/*
 * Shows one comic home page: a recycler list of home sections fed by the view model, a row of sort
 * tabs, and below them either one comic list or, for the HANMAN type only, a pager with one list
 * per serial type. The page's comic type comes from the argument's page position. It is resolved
 * once and used both to fetch data in onCreate and to build every child list's arguments. View
 * model events are observed for the view's lifetime and turned into navigation, dialogs, a
 * browser, share or mail intent, while scroll and tab changes leave the fragment as bus events.
 */
package com.tormetra.activity.comic.home

import ads.AdModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.comic.list.ComicListFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.search.SearchFragment
import com.tormetra.databinding.FragmentHomeListBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.entity.ComicSectionEntity
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.MenuListType
import com.tormetra.model.type.SerialType
import com.tormetra.model.type.SortType
import com.tormetra.utils.EventObserver
import com.tormetra.activity.comic.list.ComicListArgs
import dialogs.AlertDialogBuilder
import app.eventbus.sendEvent
import extensions.fragmentArgs
import extensions.openBrowser
import extensions.launchIntent
import org.koin.android.ext.android.inject
import search.SearchArgs
import extensions.hide
import extensions.show

class ComicHomeListFragment : SupportFragment() {

    /**
     * Only pagePosition is read from these arguments, and it decides comicType.
     */
    internal val args: ComicHomeArgs by fragmentArgs(ComicHomeArgs(0))
    internal val viewModel: ComicHomeListViewModel by inject()
    /**
     * The sort tabs write to this instance, and the same instance is passed to every
     * ComicListFragment created here.
     */
    private val filterViewModel by inject<FilterViewModel>()
    private val adModel by inject<AdModel>()

    /**
     * Holds at most one basic dialog; showBasicDialog replaces it and onDestroyView dismisses and
     * clears it.
     */
    private var dialog: AlertDialog? = null

    // Maps the type index passed in the arguments to a comic type
    private val comicType: ComicType by lazy {
        // For example, position 3 gives DOUJIN, while 0, 7 or a negative value falls through to
        // RECOMMEND.
        when (args.pagePosition) {
            1 -> ComicType.HANMAN
            2 -> ComicType.TANKOBON
            3 -> ComicType.DOUJIN
            4 -> ComicType.COSPLAY
            5 -> ComicType.CG
            6 -> ComicType.SHORT
            else -> ComicType.RECOMMEND
        }
    }

    /**
     * Lazy so that onResume adds and onPause removes the same listener instance; a fresh lambda
     * would not match on removal.
     */
    private val appBarOffsetListener: AppBarLayout.OnOffsetChangedListener by lazy {
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // True only when leaving the very top or returning to it.
            val scrollY = -verticalOffset
            // Offsets 0 to 40, or 40 back to 0, give true; 40 to 80 gives false.
            mScrollTopState = mScrollY == 0 && scrollY > 0 || mScrollY > 0 && scrollY == 0
            // Updated only after the comparison, which needs the previous offset.
            mScrollY = scrollY
            updateScrollPosition(mScrollTopState)
        }
    }

    /**
     * Lazy on the fragment, so a recreated view reuses this same adapter; banner clicks go to the
     * view model, whose resulting events are handled in initObserver.
     */
    private val homeAdapter: HomeBinderAdapter by lazy {
        HomeBinderAdapter(object : HomeBinderAdapter.OnClickBannerListener {
            override fun onBannerClick(bannerItem: ComicSectionEntity.BannerEntity.BannerItemEntity, position: Int) =
                viewModel.handleBannerEvent(bannerItem, position)
        }, {}, false, null, null, adModel)
    }

    private var _binding: FragmentHomeListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    internal var mScrollTopState = false
    /**
     * Distance scrolled as a positive number, the negated appbar offset.
     */
    internal var mScrollY: Int = 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs once per fragment instance, so recreating the view does not fetch again; results
        // reach the adapter through viewModel.data.
        viewModel.fetchHomeData(comicType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here because the dialog was built from the activity and would otherwise stay
        // on screen after the view is gone.
        dialog?.dismiss()
        dialog = null
        _binding = null
        homeAdapter.setBannerLoop(false)
    }

    override fun onPause() {
        super.onPause()
        // While paused, offset changes are not turned into scroll events.
        binding.appbar.removeOnOffsetChangedListener(appBarOffsetListener)
        homeAdapter.setBannerLoop(false)
    }

    override fun onResume() {
        super.onResume()
        binding.appbar.addOnOffsetChangedListener(appBarOffsetListener)
        homeAdapter.setBannerLoop(true)
        // Reports the current offset with scrollTop true on each resume, even if no offset change
        // follows.
        updateScrollPosition(true)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initObserver()
        initView()
    }

    internal fun updateScrollPosition(scrollTop: Boolean) {
        // Payload is 0, the current offset, and the flag.
        sendEvent("COMIC_HOME_SCROLLVIEW_SCROLL_POSITION", Triple(0, mScrollY, scrollTop))
    }

    private fun initBanner() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = homeAdapter
        }
    }

    /**
     * Used for every type except HANMAN: one ComicListFragment placed in R.id.container with the
     * HOME menu type and this page's comic type.
     */
    private fun initContent() {
        val listFragment = ComicListFragment(filterViewModel)
        val bundle = Bundle()
        val listArgs = ComicListArgs(0).apply {
            val tabIndex = args.pagePosition
            comicType = this@ComicHomeListFragment.comicType
            menuType = MenuListType.HOME
        }
        // Every fragment this file creates or pushes gets its arguments under this same key.
        bundle.putSerializable("ARGS_BUNDLE_DATA", listArgs)
        listFragment.arguments = bundle
        loadRootFragment(R.id.container, listFragment, false, false)
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so observers are registered again for each new view and
        // stop with it.
        viewModel.data.observe(viewLifecycleOwner, EventObserver { data ->
            homeAdapter.setList(data)
        })
        viewModel.switchHomeTab.observe(viewLifecycleOwner, EventObserver { index ->
            switchComicHomeTab(index)
        })
        viewModel.searchWithTag.observe(viewLifecycleOwner, EventObserver { tag ->
            launchSearch(tag)
        })
        viewModel.toComicIntro.observe(viewLifecycleOwner, EventObserver { comic ->
            launchComicIntro(comic)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver { dialogBean ->
            showBasicDialog(dialogBean)
        })
        viewModel.openBrowser.observe(viewLifecycleOwner, EventObserver { url ->
            requireContext().openBrowser(url)
        })
        viewModel.shareIntent.observe(viewLifecycleOwner, EventObserver { text ->
            // Shares the text through the system chooser
            val activity = requireActivity()
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(Intent.EXTRA_TEXT, text)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
        })
        viewModel.mailIntent.observe(viewLifecycleOwner, EventObserver { intent ->
            requireContext().launchIntent(intent)
        })
    }

    private fun initTabLayout() {
        with(binding.filterTabLayout) {
            // Tabs follow SortType declaration order, so a tab's position indexes
            // SortType.values() in onTabSelected.
            SortType.values().forEach { s ->
                newTab().run {
                    setText(s.title)
                    addTab(this)
                }
            }
            addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        tab.run {
                            // getOrNull skips a position with no matching sort type; a match is
                            // written to the filter view model shared by all child lists.
                            SortType.values().getOrNull(position)?.let {
                                filterViewModel.sortTypeData.value = it
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }
                }
            )
        }
    }

    private fun initView() {
        initBanner()
        initTabLayout()
        // Only HANMAN gets the serial-type pager; every other type shows the single list in the
        // container.
        when (comicType) {
            ComicType.HANMAN -> {
                initViewPager()
                binding.typeTabLayout.show()
                binding.dividerLine2.show()
                binding.viewpager.show()
            }
            else -> {
                initContent()
                binding.typeTabLayout.hide()
                binding.dividerLine2.hide()
                binding.container.show()
            }
        }
    }

    private fun initViewPager() {
        val tabLayout = binding.typeTabLayout
        val viewpager = binding.viewpager

        // One tab per SerialType; its value is stored as typeId and mapped back in createFragment.
        val list = SerialType.values().map {
            TabBean(getString(it.title), it.value)
        }
        viewpager.adapter = TabPagerAdapter(this, list)

        // Titles come from the same list as the pages, so tab index and page index stay aligned.
        TabLayoutMediator(tabLayout, viewpager) { tab, position ->
            tab.text = list[position].name
        }.attach()
        tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Reselecting a serial tab posts LIST_TAB_SELECTED_EVENT with no payload;
                    // selecting and unselecting do nothing here.
                    sendEvent("LIST_TAB_SELECTED_EVENT", Unit)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            }
        )
    }

    /**
     * The intro page is pushed on the parent's stack, so the parent must be a SupportFragment or
     * the cast throws.
     */
    private fun launchComicIntro(comic: ComicBean) {
        val args = IntroArgs(0).apply {
            this.comic = comic
        }
        val fragment = IntroFragment()
        val bundle = Bundle()
        bundle.putSerializable("ARGS_BUNDLE_DATA", args)
        fragment.arguments = bundle
        (parentFragment as SupportFragment).start(fragment)
    }

    /**
     * Opens search with the tag as the keyword, pushed on the parent the same way as the intro
     * page.
     */
    private fun launchSearch(tag: String) {
        val args = SearchArgs().apply {
            keyword = tag
        }
        val fragment = SearchFragment()
        val bundle = Bundle()
        bundle.putSerializable("ARGS_BUNDLE_DATA", args)
        fragment.arguments = bundle
        (parentFragment as SupportFragment).start(fragment)
    }

    private fun showBasicDialog(dialogBean: BaseDialogBean) {
        // A dialog already showing is dismissed before a new one replaces it.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        val context = requireActivity()
        dialog = context.run {
            AlertDialogBuilder(this, dialogBean.title, dialogBean.message).apply {
                // Not cancelable, so only its buttons close it; the negative button is optional,
                // the positive one always present.
                cancelable = false
                dialogBean.negButton?.run {
                    setNegativeButton(name) { event() }
                }
                dialogBean.posButton.run {
                    setPositiveButton(name, buttonColor) { event() }
                }
            }.build()
        }
        // When not resumed the dialog is still built and kept, but not shown until replaced.
        if (isResumed) dialog?.show()
    }

    private fun switchComicHomeTab(index: Int) {
        // The index goes out as the second item of a pair whose first item is always 0.
        sendEvent("SELECTED_HEADER_TAB_PAGER_POSITION", Pair(0, index))
    }

    /**
     * Inner so each page can read the outer filterViewModel and comicType.
     */
    inner class TabPagerAdapter(
        fragment: Fragment,
        val tabs: List<TabBean>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = tabs.size
        override fun createFragment(position: Int): Fragment {
            val listFragment = ComicListFragment(filterViewModel)
            val bundle = Bundle()
            val listArgs = ComicListArgs(0).apply {
                val navigationTabId = tabs[position].parentTab
                val typeIndex = args.pagePosition
                menuType = MenuListType.HOME
                comicType = this@ComicHomeListFragment.comicType
                // Looks up the serial type from the tab's typeId, filled from SerialType.value in
                // initViewPager.
                serialType = SerialType.getByValue(tabs[position].typeId)
            }
            bundle.putSerializable("ARGS_BUNDLE_DATA", listArgs)
            listFragment.arguments = bundle
            return listFragment
        }
    }
}
