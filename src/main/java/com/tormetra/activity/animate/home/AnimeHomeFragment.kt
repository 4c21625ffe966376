/*
 * Hosts a tabbed home screen that pages through the view model's tab list and fades its toolbar in
 * as the content scrolls. Event bus channels drive it: scroll positions set the toolbar alpha and
 * tab colors, a tab-position channel switches pages, and three launch channels forward requests to
 * MainActivity. onViewCreated subscribes first, then computes appbarHeight and builds the pager.
 * onDestroyView clears the binding and removes all five channels.
 */
package com.tormetra.activity.animate.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import search.SearchArgs
import app.eventbus.RxBus as EventBus
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.search.SearchFragment
import com.tormetra.databinding.FragmentHomeNewBinding
import extensions.onSingleClick
import kotlin.math.abs
import org.koin.android.ext.android.getKoin

class AnimeHomeFragment : SupportFragment() {
    private var _binding: FragmentHomeNewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, since the backing field is null outside
     * that window and the non-null assertion throws.
     */
    private val binding get() = _binding!!

    // Header height
    private var appbarHeight = 0

    /**
     * Resolved from Koin on first access, which happens in initViewPager.
     */
    private val viewModel: AnimeHomeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnimeHomeViewModel>()
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {
        // Scroll position: second is the offset, third tells whether the tab colors follow
        EventBus.with<Triple<Any?, Int, Boolean>>("ANIMATE_HOME_SCROLLVIEW_SCROLL_POSITION")
            .subscribe(::setToolbarBackgroundColor, ::ignoreToolbarColorError)

        // Selected header tab pager position
        EventBus.with<Pair<Int, Int>>("SELECTED_HEADER_TAB_PAGER_POSITION")
            .subscribe({ (type, pos) ->
                if (type == 1) {
                    // Only events whose first value is 1 switch pages, and the switch is animated.
                    binding.viewpager.setCurrentItem(pos, true)
                }
            }, ::ignoreTabPositionError)

        // Purchase info
        EventBus.with<PurchaseArgs>("ANIMATE_LAUNCH_VIP_PURCHASE")
            .subscribe(::onVipPurchaseRequested, ::ignoreVipPurchaseError)

        // Info
        EventBus.with<Boolean>("ANIMATE_LAUNCH_INFO")
            .subscribe(::onInfoRequested, ::ignoreInfoError)

        // Mobile bind
        EventBus.with<Unit>("ANIMATE_LAUNCH_BIND")
            .subscribe(::onBindMobileRequested, ::ignoreBindError)
    }

    /**
     * Progress is the offset as a share of appbarHeight, capped at 1 once the offset passes it.
     * For example, with appbarHeight 200 and dy 50, progress is 0.25, so white's alpha of 255
     * becomes 63.
     */
    private fun setToolbarBackgroundColor(triple: Triple<Any?, Int, Boolean>) {
        val dy = triple.second
        val isScrolling = triple.third
        val progress = if (dy <= appbarHeight) abs(dy * 1.0f).div(appbarHeight) else 1.0f
        binding.toolbar.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.white).run {
                Color.argb(
                    (Color.alpha(this) * progress).toInt(),
                    Color.red(this),
                    Color.green(this),
                    Color.blue(this)
                )
            }
        )
        // Tab colors change only when the event's third value is true.
        if (isScrolling) {
            setTabLayoutColor(dy)
        }
    }

    private fun setTabLayoutColor(dy: Int) {
        // An offset of 0 gets the default pink-accent palette, and any other offset gets the
        // all-grey one.
        if (dy == 0) {
            setTabDefaultColor()
        } else {
            setTabWhiteColor()
        }
    }

    private fun setTabDefaultColor() {
        binding.tabLayout.apply {
            setTabTextColors(
                ContextCompat.getColor(requireContext(), R.color.color_666666),
                ContextCompat.getColor(requireContext(), R.color.color_FE5C62)
            )
            setSelectedTabIndicatorColor(
                ContextCompat.getColor(requireContext(), R.color.color_FE5C62)
            )
        }
    }

    /**
     * Selected and unselected text and the indicator share one grey, so no tab stands out.
     */
    private fun setTabWhiteColor() {
        binding.tabLayout.apply {
            setTabTextColors(
                ContextCompat.getColor(requireContext(), R.color.color_666666),
                ContextCompat.getColor(requireContext(), R.color.color_666666)
            )
            setSelectedTabIndicatorColor(
                ContextCompat.getColor(requireContext(), R.color.color_666666)
            )
        }
    }

    /**
     * Uses a hard cast, so the host must be MainActivity. The next two handlers use safe casts and
     * do nothing under another host.
     */
    private fun onVipPurchaseRequested(purchaseInfo: PurchaseArgs) {
        (activity as MainActivity).launchVipPurchase(purchaseInfo)
    }

    private fun onInfoRequested(isRefresh: Boolean) {
        (requireActivity() as? MainActivity)?.launchInfo(isRefresh)
    }

    private fun onBindMobileRequested(unit: Unit) {
        (requireActivity() as? MainActivity)?.launchBindMobile()
    }

    /**
     * These handlers swallow the error, but under Rx an error still ends that subscription.
     */
    private fun ignoreToolbarColorError(error: Throwable) {
        // Ignore
    }

    private fun ignoreTabPositionError(error: Throwable) {
        // Ignore
    }

    private fun ignoreVipPurchaseError(error: Throwable) {
        // Ignore
    }

    private fun ignoreInfoError(error: Throwable) {
        // Ignore
    }

    private fun ignoreBindError(error: Throwable) {
        // Ignore
    }

    private fun initView() {
        // Get Header height
        appbarHeight =
            (resources.getDimension(R.dimen.qb_px_44) * requireContext().resources.displayMetrics.density).toInt() +
                    with(requireContext().applicationContext) {
                        // Resolves the platform status bar dimension by name and uses 0 when the
                        // id is not found.
                        resources.getIdentifier("status_bar_height", "dimen", "android")
                            .takeIf { it > 0 }
                            ?.run { resources.getDimensionPixelSize(this) }
                            ?: 0
                    }

        // Binding Search button
        binding.searchBtn.onSingleClick(200) { launchSearchFragment() }

        // ViewPager
        initViewPager()
    }

    private fun initViewPager() {
        val titles = viewModel.tabList
        // Applies the default palette before any scroll event, to match the top-of-page state.
        setTabDefaultColor()
        binding.viewpager.adapter = HomePagerAdapter(this, appbarHeight, titles)
        // Keeps every tab page alive off screen.
        binding.viewpager.offscreenPageLimit = titles.size

        // Labels each tab with the name at the same index in the list the adapter got.
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.text = titles[position].name
        }.attach()
    }

    private fun launchSearchFragment() {
        val fragment = SearchFragment()
        fragment.arguments = Bundle().apply {
            // Sends SearchArgs with type 1 under the bundle key that SearchFragment receives.
            putSerializable("ARGS_BUNDLE_DATA", SearchArgs().apply { type = 1 })
        }
        start(fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscriptions are made before initView, so appbarHeight is still 0 until initView runs.
        initObserver()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Removes each channel initObserver subscribed to, after the binding is cleared.
        EventBus.remove("ANIMATE_HOME_SCROLLVIEW_SCROLL_POSITION")
        EventBus.remove("SELECTED_HEADER_TAB_PAGER_POSITION")
        EventBus.remove("ANIMATE_LAUNCH_VIP_PURCHASE")
        EventBus.remove("ANIMATE_LAUNCH_INFO")
        EventBus.remove("ANIMATE_LAUNCH_BIND")
    }
}
