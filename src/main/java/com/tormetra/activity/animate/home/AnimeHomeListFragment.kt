/*
 * Shows one animate category page of a home screen: a banner list fed by the injected view model,
 * a row of sort tabs that write the chosen sort into the shared filter view model, and below them
 * either a pager of serial-type lists (softcore only) or one embedded list. Home data is requested
 * once in onCreate. Once the view exists, the view model's events become navigation, dialogs,
 * browser, share and mail intents. While resumed, the banner loops and app bar offsets are posted
 * on the event bus with mScrollY and a top-state flag, and pausing stops both.
 */
package com.tormetra.activity.animate.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import ads.AdModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.tormetra.R
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.activity.animate.list.AnimateListFragment
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.comic.home.ComicHomeArgs
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.search.SearchFragment
import com.tormetra.databinding.FragmentHomeListBinding
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.entity.AnimeSectionEntity
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.MenuListType
import com.tormetra.model.type.SerialType
import com.tormetra.model.type.SortType
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import app.eventbus.RxBus as EventBus
import ag.AppUtils
import qa.ListArgs
import extensions.startMailIntent
import org.koin.android.ext.android.inject
import search.SearchArgs
import extensions.hide
import extensions.show

internal class AnimeHomeListFragment : SupportFragment() {

    /**
     * Falls back to ComicHomeArgs(0) when no arguments were set; pagePosition both picks the
     * category and is passed on as the list type of every pager page.
     */
    private val args: ComicHomeArgs by AppUtils.fragmentArgs(this, ComicHomeArgs(0))
    private val filterViewModel: FilterViewModel by inject()
    internal val viewModel: AnimeHomeListViewModel by inject()
    private val adModel: AdModel by inject()

    // Maps the type passed in the arguments to the animate category shown on this page
    private val animateType: AnimateType by lazy {
        // For example, pagePosition 2 gives ANIME_HARDCORE, while 0 or any value outside 1..3
        // falls through to RECOMMEND.
        when (args.pagePosition) {
            1 -> AnimateType.ANIME_SOFTCORE
            2 -> AnimateType.ANIME_HARDCORE
            3 -> AnimateType.ANIME_3D
            else -> AnimateType.RECOMMEND
        }
    }
    /**
     * Lazy so that the same listener instance is added in onResume and removed in onPause; a fresh
     * instance would not be found on removal.
     */
    private val appBarOffsetListener by lazy {
        // Reported like the content page's scroll: the top state is true on the step that leaves
        // the top or comes back to it.
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val scrollY = -verticalOffset
            // Worked: going from offset 0 to -40 gives scrollY 40 after mScrollY 0, so the state
            // is true; a further step to -60 gives false; returning to 0 gives true again.
            mScrollTopState = (mScrollY == 0 && scrollY > 0) || (mScrollY > 0 && scrollY == 0)
            mScrollY = scrollY
            updateScrollPosition(mScrollTopState)
        }
    }
    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached to each
     * new RecyclerView; continue clicks do nothing and banner clicks go to the view model with
     * their position.
     */
    private val homeAdapter by lazy {
        HomeBinderAdapter(viewModel.hostBean, object : HomeBinderAdapter.OnBannerClickListener {
            override fun onContinueClick() {}

            override fun onBannerItemClick(item: AnimeSectionEntity.BannerEntity.BannerItemEntity, position: Int) =
                viewModel.handleBannerEvent(item, position)
        }, false, null, null, adModel)
    }
    internal var mScrollTopState = false
    /**
     * Last app bar collapse in pixels, 0 when fully expanded; it keeps its value across pause and
     * resume, so onResume reposts the old offset.
     */
    internal var mScrollY = 0
    private var _binding: FragmentHomeListBinding? = null
    /**
     * Throws outside the view's lifetime; onPause reads it, which runs before onDestroyView clears
     * it.
     */
    private val binding get() = _binding!!
    /**
     * Holds only the latest dialog so showBasicDialog can dismiss it before building another and
     * onDestroyView can close it.
     */
    private var dialog: AlertDialog? = null

    private fun initBanner() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = homeAdapter
    }

    private fun initContent() {
        // The single list used by every category but softcore; it gets the category and the HOME
        // menu type but no serial type.
        loadRootFragment(R.id.container, AnimateListFragment(filterViewModel).apply {
            arguments = bundleOf(
                "ARGS_BUNDLE_DATA" to ListArgs(0).apply {
                    animeType = this@AnimeHomeListFragment.animateType
                    menuType = MenuListType.HOME
                }
            )
        }, false, false)
    }

    private fun initObserver() {
        // Observing with viewLifecycleOwner ties each observer to the view, so a recreated view
        // registers fresh observers without the old ones lingering.
        viewModel.data.observe(viewLifecycleOwner, EventObserver {
            homeAdapter.setList(it)
        })
        viewModel.switchHomeTab.observe(viewLifecycleOwner, EventObserver {
            switchHomeTab(it.toInt())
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
            AppUtils.openBrowser(requireContext(), it)
        })
        viewModel.shareIntent.observe(viewLifecycleOwner, EventObserver {
            // Plain-text share wrapped in a chooser; NO_HISTORY is set on the inner send intent.
            requireActivity().startActivity(Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(Intent.EXTRA_TEXT, it)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }.let {
                Intent.createChooser(it, getString(com.tormetra.R.string.share))
            })
        })
        viewModel.mailIntent.observe(viewLifecycleOwner, EventObserver {
            requireContext().startMailIntent(it)
        })
    }

    private fun initTabLayout() {
        binding.filterTabLayout.apply {
            // One tab per SortType in declaration order, so a tab's position is the enum's
            // ordinal. Tabs are added before the listener is attached, so the automatic selection
            // of the first tab writes no sort value.
            SortType.values().forEach {
                val tab = newTab().apply {
                    setText(it.title)
                }
                addTab(tab)
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // getOrNull skips any position with no matching SortType instead of throwing.
                    SortType.values().getOrNull(tab.position)?.let {
                        filterViewModel.sortTypeData.value = it
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
            })
        }
    }

    private fun initView() {
        initBanner()
        initTabLayout()
        // Only softcore shows the type tabs and the serial-type pager; every other category hides
        // them and fills the container with one list.
        when (animateType) {
            AnimateType.ANIME_SOFTCORE -> {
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
        binding.apply {
            // Reversed, so the last SerialType value becomes the first page and tab.
            val serialTypes = SerialType.values().toList().reversed()
            val pageList = ArrayList<TabBean>(serialTypes.size).apply {
                serialTypes.forEach {
                    add(
                        TabBean(
                            name = getString(it.title),
                            typeId = it.value,
                            parentTab = 1
                        )
                    )
                }
            }
            viewpager.adapter = TabPagerAdapter(this@AnimeHomeListFragment, pageList)
            // Titles are read from the same pageList the adapter uses, so tab and page positions
            // match.
            TabLayoutMediator(typeTabLayout, viewpager) { tab, position ->
                tab.setText(pageList[position].name)
            }.attach()
            typeTabLayout.apply {
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        // Reselecting a type tab posts LIST_TAB_SELECTED_EVENT with no payload; a
                        // plain selection posts nothing.
                        EventBus.post("LIST_TAB_SELECTED_EVENT", Unit)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }
                })
            }
        }
    }

    private fun launchAnimateIntro(bean: AnimateBean) {
        val fragment = VideoFragment().apply {
            arguments = bundleOf("ARGS_BUNDLE_DATA" to VideoArgs(0).apply {
                animateBean = bean
            })
        }
        (parentFragment as SupportFragment).start(fragment)
    }

    private fun launchSearch(query: String) {
        val fragment = SearchFragment().apply {
            arguments = bundleOf("ARGS_BUNDLE_DATA" to SearchArgs().apply {
                keyword = query
            })
        }
        (parentFragment as SupportFragment).start(fragment)
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        // A dialog still showing is dismissed first, so at most one dialog from this fragment is
        // visible.
        dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        dialog = AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            // Not cancelable, so only its buttons close it; the negative button is optional while
            // the positive one is always added.
            cancelable = false
            bean.negButton?.let { dialogButton ->
                setNegativeButton(dialogButton.name) {
                    dialogButton.event.invoke()
                }
            }
            bean.posButton.let { dialogButton ->
                setPositiveButton(dialogButton.name, dialogButton.buttonColor) {
                    dialogButton.event.invoke()
                }
            }
        }.create()
        dialog?.apply {
            // A dialog built while not resumed is kept unshown; the next call or onDestroyView
            // dismisses it.
            if (this@AnimeHomeListFragment.isResumed) {
                show()
            }
        }
    }

    private fun switchHomeTab(index: Int) {
        // The payload pairs a fixed 1 with the requested index.
        EventBus.post("SELECTED_HEADER_TAB_PAGER_POSITION", Pair(1, index))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested in onCreate rather than per view, so recreating the view after the back stack
        // does not fetch again.
        viewModel.fetchHomeData(animateType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is closed and cleared with the binding so it does not outlive the view.
        dialog?.dismiss()
        dialog = null
        _binding = null
        // Stops banner looping on view teardown as well as in onPause.
        homeAdapter.setBannerLoop(false)
    }

    override fun onPause() {
        super.onPause()
        homeAdapter.setBannerLoop(false)
        // Pairs with the add in onResume, so repeated resumes do not stack registrations of the
        // listener.
        binding.appbar.removeOnOffsetChangedListener(appBarOffsetListener)
    }

    override fun onResume() {
        super.onResume()
        homeAdapter.setBannerLoop(true)
        binding.appbar.addOnOffsetChangedListener(appBarOffsetListener)
        // Posts the current offset with isAppBarExpand forced true, whatever the app bar's actual
        // state.
        updateScrollPosition(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        initView()
    }

    internal fun updateScrollPosition(isAppBarExpand: Boolean) {
        // The Triple carries a fixed 1, the last offset and the given flag.
        EventBus.post("ANIMATE_HOME_SCROLLVIEW_SCROLL_POSITION", Triple(1, mScrollY, isAppBarExpand))
    }

    /**
     * Inner so that each page can read the outer args, animateType and filterViewModel; pages are
     * created on demand by FragmentStateAdapter.
     */
    inner class TabPagerAdapter(
        fragment: Fragment,
        private val tabs: ArrayList<TabBean>,
    ) : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment {
            // Every page gets the same filterViewModel instance that the sort tabs write to.
            return AnimateListFragment(filterViewModel).apply {
                arguments = bundleOf(
                    "ARGS_BUNDLE_DATA" to ListArgs(0).apply {
                        type = this@AnimeHomeListFragment.args.pagePosition
                        menuType = MenuListType.HOME
                        animeType = this@AnimeHomeListFragment.animateType
                        // The page's serial type is resolved back from the typeId stored in its
                        // tab.
                        serialType = SerialType.getByValue(tabs[position].typeId)
                    }
                )
            }
        }

        override fun getItemCount(): Int = tabs.size
    }
}
