/*
 * Builds a swipe-back screen with a titled toolbar, a tab strip paired with a ViewPager2 of
 * fiction list pages, and an optional banner ad. onViewCreated sets these up in that order, and
 * all of them go through the view binding, which exists only from onCreateView until
 * onDestroyView. The tabs come from categoryModel.tabs. Each page is a FictionListFragment whose
 * arguments carry that tab's type id and name, plus the menu type from this fragment's own args.
 * Reselecting the current tab posts an event on the bus.
 */
package com.tormetra.activity.fiction.list

import app.analytics.AnalyticsTracker
import app.fiction.category.list.FictionListArgs
import ag.AppUtils
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import extensions.hide
import extensions.onThrottledClick
import extensions.show
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentListTabBinding
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.AdType
import org.koin.core.component.KoinComponent
import image.ImageLoader
import category.CategoryModel
import qa.ListArgs
import app.eventbus.RxBus as EventBus
import ads.AdModel
import xb.ColorResolver
import org.koin.android.ext.android.get

class NewListFragment : SwipeBackFragment(), KoinComponent {

    private var _binding: FragmentListTabBinding? = null
    /**
     * This throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private val args: ListArgs by AppUtils.fragmentArgs(this, ListArgs(0))

    // Both models are resolved from the Koin scope of this fragment
    private val categoryModel: CategoryModel =
        get<CategoryModel>()
    /**
     * Being lazy, the ad model is resolved only when initBannerAd first runs.
     */
    private val adModel: AdModel by lazy { get<AdModel>() }

    /**
     * The same tab list feeds both this adapter and the mediator's titles, so a position names the
     * same tab in both.
     */
    inner class TabPagerAdapter(fragment: Fragment, val tabs: List<TabBean>) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = tabs.size

        /**
         * The bundle is attached first and filled afterwards, which works because the fragment
         * holds the same Bundle object.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = FictionListFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            val listArgs = FictionListArgs(0)
            tabs[position].parentTab
            listArgs.apply {
                fictionType = FictionTypeBean(tabs[position].typeId, tabs[position].name)
                menuType = args.menuType
            }
            bundle.putSerializable("ARGS_BUNDLE_DATA", listArgs)
            return fragment
        }
    }

    private fun initBannerAd() {
        // Only the first ad for this slot is used; with none, the method returns and the banner
        // keeps its layout visibility.
        val bannerContent = adModel.getAds("fiction_list.banner").firstOrNull() ?: return
        // Only a Banner-type ad whose sdk_id is null or empty is drawn here.
        if (bannerContent.ad_type == AdType.Banner.value && bannerContent.sdk_id.isNullOrEmpty()) {
            binding.cpiBanner.apply {
                btnCloseCpiAd.onThrottledClick(200) {
                    adCpiBanner.hide()
                }
                ImageLoader.loadImage(requireContext(), bannerContent.ad_img!!, adModel.getImageOption(bannerContent.ad_img))
                    .placeholder(ColorDrawable(ColorResolver.getColor(2131100129)))
                    .override(320, 50)
                    .into(adImage)
                // Taps are throttled to 200 ms, and a null link makes the tap do nothing, with no
                // event logged.
                adImage.onThrottledClick(200) {
                    bannerContent.link?.let { link ->
                        AppUtils.openLink(requireContext(), link)
                        AnalyticsTracker.logEvent(AppApplication, "banner-小說列表", null)
                    }
                }
                // The container is shown only after the close handler and the image request are in
                // place.
                adCpiBanner.show()
            }
        }
    }

    private fun initTabViewPager() {
        with(binding) {
            val tabLayout = listTabLayout
            val viewPager = listTabViewPager
            val tabList = categoryModel.tabs
            val adapter = TabPagerAdapter(this@NewListFragment, tabList)
            viewPager.adapter = adapter
            // The adapter must be set before attach, because TabLayoutMediator throws on a pager
            // without one.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.setText(tabList[position].name)
            }.attach()
            // ViewPager2 clamps this index to the page range, so an out-of-range tabIndex lands on
            // the first or last tab.
            viewPager.setCurrentItem(args.tabIndex, true)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = Unit
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                // Only a reselect posts the event; switching tabs posts nothing.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    EventBus.post("LIST_TAB_SELECTED_EVENT", Unit)
                }
            })
        }
    }

    private fun initToolbar() {
        with(binding) {
            listToolbarTitle.text = args.title
            listBtnBack.onThrottledClick(200) {
                _mActivity.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentListTabBinding.inflate(inflater, container, false)
        // The inflated root is wrapped so the swipe-back gesture covers this screen.
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initTabViewPager()
        initBannerAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }
}
