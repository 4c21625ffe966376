/*
 * Builds a swipe-back screen with a titled toolbar, a tab strip paired with a ViewPager2 holding
 * one ComicListFragment per ComicType.types entry, and an optional image banner ad. The caller's
 * ListArgs supplies the title, the starting page and a keyword that every page receives.
 * onViewCreated sets up the toolbar, then the pager, then the banner, and each step goes through
 * binding, which exists only between onCreateView and onDestroyView.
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
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentListTabBinding
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.ComicType
import image.load
import org.koin.android.ext.android.inject
import qa.ListArgs
import app.eventbus.RxBus as EventBus
import ads.AdModel
import extensions.colorRes

class NewListFragment : SwipeBackFragment() {

    private var _binding: FragmentListTabBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so all view work must stay inside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Falls back to ListArgs(0) when the fragment was started without arguments.
     */
    private val args: ListArgs by argsDelegate(ListArgs(0))

    /**
     * ViewPager2 builds each page lazily from the tab at its position, so the tabs list and the
     * pages must keep the same size and order.
     */
    inner class ComicTabAdapter(fragment: Fragment, private val tabs: List<TabBean>) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            return ComicListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "ARGS_BUNDLE_DATA",
                        ComicListArgs(0).apply {
                            tabs[position].parentTab
                            comicType = ComicType.getByValue(tabs[position].typeId)
                            keyword = args.keyword
                        }
                    )
                }
            }
        }
    }

    private val adModel: AdModel by inject()

    private fun initBannerAd() {
        // Uses only the first ad configured for this slot; with none, the banner views are left
        // untouched.
        val bean = adModel.getAds("comic_list.banner").firstOrNull() ?: return
        // An ad with a non-empty sdk_id is not drawn here; only image ads without one reach the
        // view setup below.
        if (!bean.sdk_id.isNullOrEmpty()) {
            return
        }
        binding.cpiBanner.also { cpiBanner ->
            cpiBanner.btnCloseCpiAd.onDebounceClick(200L) {
                cpiBanner.adCpiBanner.hide()
            }
            // Loads the ad image at 320 by 50, center-cropped, showing the image_background color
            // until it arrives.
            requireContext().load(
                bean.ad_img!!,
                adModel.getImageOption(bean.ad_img)
            ).placeholder(ColorDrawable(colorRes(R.color.image_background)))
                .override(320, 50)
                .centerCrop()
                .into(cpiBanner.adImage)
            // A click opens the link and logs a tracking event only when link is non-null;
            // otherwise the click does nothing.
            cpiBanner.adImage.onDebounceClick(200L) {
                bean.link?.let {
                    requireContext().openLink(it)
                    AppApplication.track("banner-\u6f2b\u756b\u5217\u8868", null)
                }
            }
            // The banner container is shown only after its image and click handlers are set.
            cpiBanner.adCpiBanner.show()
        }
    }

    private fun initToolbar() {
        binding.listToolbarTitle.text = args.title
        binding.listBtnBack.onDebounceClick(200L) { _mActivity.onBackPressed() }
    }

    private fun initTabViewPager() {
        val tabLayout = binding.listTabLayout
        val viewPager = binding.listTabViewPager
        // One tab per ComicType.types entry, each with parentTab 0.
        val tabs = ComicType.types.map {
            TabBean(name = getString(it.typeName), typeId = it.typeValue, parentTab = 0)
        }
        viewPager.adapter = ComicTabAdapter(this, tabs)
        // attach() comes after the adapter is set because the mediator reads the page count from
        // it; labels come from the same tabs list by position.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabs[position].name
        }.attach()
        viewPager.setCurrentItem(args.tabIndex, true)
        // Reselecting the current tab posts LIST_TAB_SELECTED_EVENT with Unit; a first selection
        // posts nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                EventBus.post("LIST_TAB_SELECTED_EVENT", Unit)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentListTabBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held by this
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initTabViewPager()
        initBannerAd()
    }
}
