/*
 * Builds the comic home: a search button, a tab row and a pager with one page per tab, and it
 * reacts to events on the shared bus. Scroll events fade the toolbar from transparent to white
 * across the app bar height. Header-tab events of type 0 move the pager, and purchase and info
 * events are passed on to MainActivity. initObserver runs before initView, and onDestroyView
 * removes each of the four bus keys it subscribed.
 */
package com.tormetra.activity.comic.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.eventbus.RxBus as EventBus
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.search.SearchFragment
import com.tormetra.databinding.FragmentHomeNewBinding
import extensions.onSingleClick
import org.koin.android.ext.android.getKoin
import search.SearchArgs

/**
 * The comic tab's home: a search button over one page per comic type (ComicHomeVewModel's tabs),
 * as the anime tab's AnimeHomeFragment.
 */
class ComicHomeFragment : SupportFragment() {
    private var _binding: FragmentHomeNewBinding? = null
    private val binding get() = _binding!!

    /**
     * Taken lazily from Koin on first use, which happens in initView.
     */
    private val viewModel: ComicHomeVewModel by lazy { getKoin().get() }

    /**
     * Set from the qb_px_44 dimension in initView; until then it is 0, which makes the scroll
     * handler use full opacity.
     */
    private var appbarHeight = 0

    @SuppressLint("CheckResult")
    private fun initObserver() {
        // The toolbar turns white as the home page scrolls under it
        EventBus.with<Triple<Any?, Int, Boolean>>("COMIC_HOME_SCROLLVIEW_SCROLL_POSITION").subscribe({ (_, dy, _) ->
            val alpha = if (dy <= appbarHeight && appbarHeight > 0) 255 * dy / appbarHeight else 255
            // Alpha is 255*dy/appbarHeight while dy is within the app bar height; for example, dy
            // 66 of a height of 132 gives 127. Beyond that height, or with a height of zero, the
            // toolbar is fully white.
            binding.toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        }, {})
        // Only type 0 events move this pager; the second value is the page index, reached with a
        // smooth scroll.
        EventBus.with<Pair<Int, Int>>("SELECTED_HEADER_TAB_PAGER_POSITION").subscribe({ (type, pos) ->
            if (type == 0) binding.viewpager.setCurrentItem(pos, true)
        }, {})
        // The purchase event casts the host to MainActivity directly, while the info event below
        // uses as? and does nothing under any other host.
        EventBus.with<PurchaseArgs>("COMIC_LAUNCH_VIP_PURCHASE")
            .subscribe({ (activity as MainActivity).launchVipPurchase(it) }, {})
        EventBus.with<Boolean>("COMIC_LAUNCH_INFO")
            .subscribe({ (activity as? MainActivity)?.launchInfo(it) }, {})
    }

    private fun initView() {
        appbarHeight = resources.getDimension(R.dimen.qb_px_44).toInt()
        binding.searchBtn.onSingleClick(200) {
            start(SearchFragment().apply {
                // The search page opens with type 0 in its arguments under ARGS_BUNDLE_DATA.
                arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", SearchArgs().apply { type = 0 }) }
            })
        }
        val tabs = viewModel.tabList
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.color_FE5C62))
        binding.viewpager.adapter = HomePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, appbarHeight, tabs)
        // The limit equals the tab count, so once pages are created they all stay within the
        // retained range.
        binding.viewpager.offscreenPageLimit = tabs.size
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position -> tab.text = tabs[position].name }.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Each of the four keys that initObserver subscribed is removed here.
        EventBus.remove("COMIC_HOME_SCROLLVIEW_SCROLL_POSITION")
        EventBus.remove("SELECTED_HEADER_TAB_PAGER_POSITION")
        EventBus.remove("COMIC_LAUNCH_VIP_PURCHASE")
        EventBus.remove("COMIC_LAUNCH_INFO")
    }
}
