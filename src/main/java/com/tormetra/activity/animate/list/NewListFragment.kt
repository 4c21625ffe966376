/*
 * Shows an anime list screen with a toolbar, a ViewPager2 of AnimateType pages with matching tabs,
 * and an optional image banner ad. onCreateView inflates the binding and wraps it for swipe-back.
 * onViewCreated then sets up the toolbar, the pager and the banner, in that order. Each page is an
 * AnimateListFragment built by the inner adapter, which copies this screen's filterType into the
 * page's own ListArgs. On every resume, the tab named by args.tabIndex is selected again after a
 * short delay, and reselecting a tab posts LIST_TAB_SELECTED_EVENT on the event bus.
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
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import extensions.getColor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentListTabBinding
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.AdType
import com.tormetra.model.type.AnimateType
import app.eventbus.RxBus as EventBus
import image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import qa.ListArgs
import org.koin.android.ext.android.inject
import extensions.navArgs
import extensions.openLink
import extensions.hide
import extensions.setThrottleClick
import extensions.show

class NewListFragment : SwipeBackFragment() {
    private val args: ListArgs by navArgs(ListArgs(0))
    private var _binding: FragmentListTabBinding? = null

    /**
     * Only valid while _binding is set; reading it while _binding is null throws.
     */
    private val binding: FragmentListTabBinding
        get() = _binding!!
    private val adModel: AdModel by inject()

    private fun initBannerAd() {
        // Uses only the first ad under the anime_list.banner key. It stops without showing the
        // banner when there is no ad, when the ad is not a Banner type, or when it has a non-empty
        // sdk_id; a null or empty sdk_id goes on to the image banner.
        val bannerData = adModel.getAds("anime_list.banner").firstOrNull() ?: return
        if (bannerData.ad_type != AdType.Banner.value) return
        if (bannerData.sdk_id?.isNotEmpty() == true) return

        binding.run {
            cpiBanner.btnCloseCpiAd.setThrottleClick(200L) {
                cpiBanner.adCpiBanner.hide()
            }

            // ad_img must be set, because the !! throws if it is null. The image is sized to
            // 320×50 and center-cropped, with a gray placeholder while it loads.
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
                // A tap does nothing when the ad has no link; otherwise it opens the link and then
                // logs the banner click.
                bannerData.link?.let {
                    requireContext().openLink(it)
                    AppApplication.trackLogEvent("banner-動畫列表", null)
                }
            }

            // The banner is shown only after every check above has passed.
            cpiBanner.adCpiBanner.show()
        }
    }

    private fun initToolbar() {
        binding.run {
            listToolbarTitle.text = args.title
            listBtnBack.setThrottleClick(200L) {
                _mActivity.onBackPressed()
            }
        }
    }

    private fun initTabViewPager() {
        val listTabLayout = binding.listTabLayout
        val listTabViewPager = binding.listTabViewPager

        // Builds one tab per AnimateType, in getTypes() order. The adapter and the tab titles
        // share items, so position n means the same type in both.
        val items = AnimateType.getTypes().map {
            TabBean(name = getString(it.typeName), typeId = it.typeValue, parentTab = 1)
        }

        listTabViewPager.adapter = ListTabPagerAdapter(this, items)
        // attach() needs the adapter already set, and from then on it keeps tab titles in step
        // with pager pages.
        TabLayoutMediator(listTabLayout, listTabViewPager) { tab, position ->
            tab.text = items[position].name
        }.attach()
        listTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // do nothing
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // do nothing
            }

            // Tapping the tab that is already selected posts LIST_TAB_SELECTED_EVENT; ordinary
            // selection changes post nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                EventBus.post("LIST_TAB_SELECTED_EVENT", Unit)
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListTabBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // This runs on every resume, so coming back to this screen moves to args.tabIndex
            // again. An index past the last tab gives null and selects nothing.
            delay(100)
            binding.listTabLayout.getTabAt(args.tabIndex)?.select()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initTabViewPager()
        initBannerAd()
    }

    inner class ListTabPagerAdapter(fragment: Fragment, val tabs: List<TabBean>) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount() = tabs.size

        /**
         * Each page gets a new ListArgs in its arguments under ARGS_BUNDLE_DATA. It carries
         * that tab's AnimateType and this screen's filterType.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = AnimateListFragment()
            val bundle = Bundle()
            val listArgs = ListArgs(0)
            listArgs.animeType = AnimateType.getByValue(tabs[position].typeId)
            listArgs.filterType = args.filterType
            bundle.putSerializable("ARGS_BUNDLE_DATA", listArgs)
            fragment.arguments = bundle
            return fragment
        }
    }
}
