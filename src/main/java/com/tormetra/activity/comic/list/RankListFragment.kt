/*
 * Builds a swipe-back ranking screen with two tab rows: an upper row of RankType values and a
 * lower row paired with a ViewPager2 that holds one ComicListFragment per ComicType.types entry.
 * Every page is handed the same injected FilterViewModel, and choosing a rank tab writes that
 * RankType into its rankTypeData, so the rank row and all pages share one object. ListArgs
 * supplies the title, menu type, keyword and starting rank index. onViewCreated fills the rank row
 * before the pager and sets up the banner ad last.
 */
package com.tormetra.activity.comic.list

import app.analytics.track
import extensions.argsDelegate
import extensions.openLink
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import extensions.hide
import extensions.onDebounceClick
import extensions.show
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentListDoubleTabBinding
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.ContentType
import com.tormetra.model.type.RankType
import image.load
import org.koin.android.ext.android.inject
import qa.ListArgs
import app.eventbus.RxBus as EventBus
import ads.AdModel
import extensions.colorRes

class RankListFragment : SwipeBackFragment() {

    private var _binding: FragmentListDoubleTabBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, so view access must stay inside it.
     */
    private val binding get() = _binding!!

    private val args: ListArgs by argsDelegate(ListArgs(0))

    /**
     * Pages are created lazily; each gets this fragment's filterViewModel through its constructor
     * plus a ComicListArgs bundle.
     */
    inner class RankTabAdapter(fragment: Fragment, private val tabs: List<TabBean>) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): Fragment {
            return ComicListFragment(filterViewModel).apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "ARGS_BUNDLE_DATA",
                        ComicListArgs(0).apply {
                            // rankType is fixed from args.tabIndex when the page is built, not
                            // from the rank tab currently selected; later rank tab changes go to
                            // filterViewModel instead.
                            homeType = tabs[position].parentTab
                            menuType = args.menuType
                            comicType = ComicType.getByValue(tabs[position].typeId)
                            keyword = args.keyword
                            // The same tabIndex also picks the starting rank tab in initTabLayout,
                            // so for example index 1 gives both RankType.getType(1) here and the
                            // tab at position 1.
                            rankType = RankType.getType(args.tabIndex)
                        }
                    )
                }
            }
        }
    }

    private val adModel: AdModel by inject()
    /**
     * Injected once per fragment and passed to every page, so the rank row and the pages act on
     * the same instance.
     */
    private val filterViewModel: FilterViewModel by inject()

    private fun initBannerAd() {
        val bean = adModel.getAds("comic_list.banner").firstOrNull() ?: return
        // Ads with a non-empty sdk_id are skipped; only plain image ads are drawn.
        if (!bean.sdk_id.isNullOrEmpty()) {
            return
        }
        binding.cpiBanner.also { cpiBanner ->
            cpiBanner.btnCloseCpiAd.onDebounceClick(200L) {
                cpiBanner.adCpiBanner.hide()
            }
            // The image is fixed to 320 by 50, center-cropped, with an image_background color
            // placeholder.
            requireContext().load(bean.ad_img!!, adModel.getImageOption(bean.ad_img))
                .placeholder(ColorDrawable(colorRes(R.color.image_background)))
                .override(320, 50)
                .centerCrop()
                .into(cpiBanner.adImage)
            cpiBanner.adImage.onDebounceClick(200L) {
                // With a null link a click does nothing; otherwise it opens the link and logs a
                // tracking event.
                bean.link?.let {
                    requireContext().openLink(it)
                    AppApplication.track("banner-\u6f2b\u756b\u5217\u8868", null)
                }
            }
            cpiBanner.adCpiBanner.show()
        }
    }

    private fun initToolbar() {
        binding.toolbarTitle.text = args.title
        binding.backBtn.onDebounceClick(200L) { _mActivity.onBackPressed() }
    }

    private fun initTabLayout() {
        // Adds one tab per RankType value in declaration order, so a tab's position matches the
        // array index the listener looks up.
        binding.filterTabLayout.also { tabLayout ->
            RankType.values().forEach { type ->
                tabLayout.addTab(tabLayout.newTab().apply {
                    setText(type.getTitle(ContentType.COMIC))
                })
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // getOrNull ignores any position beyond the RankType values instead of
                    // throwing.
                    RankType.values().getOrNull(tab.position)?.let {
                        filterViewModel.rankTypeData.value = it
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
            // The listener is attached before this call, so a selection made here is handled by
            // it; an out-of-range tabIndex returns null and changes nothing.
            tabLayout.getTabAt(args.tabIndex)?.select()
        }
    }

    private fun initViewPager() {
        binding.typeTabLayout.also { typeTabLayout ->
            binding.viewpager.also { viewPager ->
                val tabs = ComicType.types.map {
                    TabBean(
                        name = getString(it.typeName),
                        typeId = it.typeValue,
                        parentTab = 0
                    )
                }
                // Pages come from ComicType.types with parentTab 0, which each page receives as
                // homeType.
                viewPager.adapter = RankTabAdapter(this, tabs)
                // Attached after the adapter is set, so the type tab labels follow the tabs list
                // by position.
                TabLayoutMediator(
                    typeTabLayout, viewPager
                ) { tab, position ->
                    tab.text = tabs[position].name
                }.attach()
                // Only reselecting a type tab broadcasts LIST_TAB_SELECTED_EVENT; the other
                // callbacks do nothing.
                typeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        EventBus.post("LIST_TAB_SELECTED_EVENT", Unit)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {

                    }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentListDoubleTabBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initTabLayout()
        initViewPager()
        initBannerAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws until the next onCreateView.
        _binding = null
    }
}
