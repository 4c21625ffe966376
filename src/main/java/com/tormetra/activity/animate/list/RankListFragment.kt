/*
 * Shows an anime ranking screen with two tab rows and an optional image banner ad. One row is a
 * fixed set of RankType tabs; the other is a row of AnimateType tabs linked to a ViewPager2 of
 * AnimateListFragment pages. onViewCreated sets up the toolbar, the rank tabs, the pager and the
 * banner, in that order. The rank tabs write the chosen RankType into
 * filterViewModel.rankTypeData, and that same view model is handed to every page, so a rank change
 * reaches pages through it rather than through their arguments. Reselecting a type tab posts
 * LIST_TAB_SELECTED_EVENT on the event bus, and onDestroyView drops the binding.
 */
package com.tormetra.activity.animate.list

import ads.AdModel
import app.analytics.trackLogEvent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import extensions.getColor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentListDoubleTabBinding
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.AdType
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.ContentType
import com.tormetra.model.type.RankType
import app.eventbus.RxBus as EventBus
import image.ImageLoader
import qa.ListArgs
import org.koin.android.ext.android.inject
import extensions.navArgs
import extensions.openLink
import extensions.hide
import extensions.setThrottleClick
import extensions.show

class RankListFragment : SwipeBackFragment() {
    private val args: ListArgs by navArgs(ListArgs(0))
    private var _binding: FragmentListDoubleTabBinding? = null

    private val binding: FragmentListDoubleTabBinding
        get() = _binding!!

    private val adModel: AdModel by inject()
    /**
     * Injected once and shared with every page this fragment creates.
     */
    private val filterViewModel: FilterViewModel by inject()

    private fun initTabLayout() {
        binding.filterTabLayout.run {
            // Tab position n stands for RankType.values()[n], and the listener below relies on
            // that order.
            RankType.values().forEach { type ->
                addTab(
                    newTab().apply {
                        setText(type.getTitle(ContentType.ANIMATE))
                    }
                )
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // getOrNull skips any position that has no RankType instead of throwing.
                    RankType.values().getOrNull(tab.position)?.let {
                        filterViewModel.rankTypeData.value = it
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // do nothing
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // do nothing
                }

            })
            // Selecting after the listener is added lets the listener publish the starting rank:
            // for tabIndex 2, tab 2 is selected and RankType.values()[2] is written. For tabIndex
            // 0 the first tab is already selected when it is added, so select() counts as a
            // reselect and nothing is written. An index with no tab selects nothing.
            getTabAt(this@RankListFragment.args.tabIndex)?.select()
        }
    }

    private fun initToolbar() {
        binding.run {
            toolbarTitle.text = args.title
            backBtn.setThrottleClick(200L) {
                _mActivity.onBackPressed()
            }
        }
    }

    private fun initViewPager() {
        val typeTabLayout = binding.typeTabLayout
        val viewpager = binding.viewpager

        // Uses the same one-page-per-AnimateType list for the tabs and the pages, so a position
        // means the same type in both the adapter and the titles.
        val items = AnimateType.getTypes().map {
            TabBean(name = getString(it.typeName), typeId = it.typeValue, parentTab = 1)
        }

        viewpager.adapter = RankTabPagerAdapter(this, items)
        TabLayoutMediator(typeTabLayout, viewpager) { tab, position ->
            tab.text = items[position].name
        }.attach()

        typeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // do nothing
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // do nothing
            }

            // Only a tap on the type tab that is already showing posts the event.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                EventBus.post("LIST_TAB_SELECTED_EVENT", Unit)
            }
        })
    }

    private fun initBannerAd() {
        // Takes the first ad under anime_list.banner and gives up unless it is a Banner type with
        // a null or empty sdk_id.
        val bannerData = adModel.getAds("anime_list.banner").firstOrNull() ?: return
        if (bannerData.ad_type != AdType.Banner.value) return
        if (bannerData.sdk_id?.isNotEmpty() == true) return

        binding.run {
            cpiBanner.btnCloseCpiAd.setThrottleClick(200L) {
                cpiBanner.adCpiBanner.hide()
            }

            // The !! throws if ad_img is null. The image is sized to 320×50 and center-cropped
            // over a gray placeholder.
            ImageLoader.load(
                context = requireContext(),
                model = bannerData.ad_img!!,
                extra = adModel.getImageOption(bannerData.ad_img)
            )
                .placeholder(ColorDrawable(R.color.gray_D9D9D9.getColor()))
                .override(320, 50)
                .centerCrop()
                .into(cpiBanner.adImage)

            cpiBanner.adImage.setThrottleClick(200L) {
                // With no link, a tap does nothing; otherwise the link opens and then the click is
                // logged.
                bannerData.link?.let {
                    requireContext().openLink(it)
                    AppApplication.trackLogEvent("banner-動畫列表", null)
                }
            }

            cpiBanner.adCpiBanner.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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
        // From here on, reading binding throws until the next onCreateView.
        _binding = null
    }

    inner class RankTabPagerAdapter(fragment: Fragment, val tabs: List<TabBean>) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount() = tabs.size

        /**
         * Every page shares this fragment's filterViewModel, which the rank tabs write to. Each
         * page also gets its own ListArgs with tabIndex, the menu and rank type, AnimateType and
         * filterType under ARGS_BUNDLE_DATA.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = AnimateListFragment(filterViewModel)
            val bundle = Bundle()
            val listArgs = ListArgs(0)
            listArgs.tabIndex = args.tabIndex
            listArgs.menuType = args.menuType
            // rankType comes from the launch tabIndex, so a rank tab chosen later does not change
            // it; that later choice is written to filterViewModel instead.
            listArgs.rankType = RankType.getType(args.tabIndex)
            listArgs.animeType = AnimateType.getByValue(tabs[position].typeId)
            listArgs.filterType = args.filterType
            bundle.putSerializable("ARGS_BUNDLE_DATA", listArgs)
            fragment.arguments = bundle
            return fragment
        }
    }
}
