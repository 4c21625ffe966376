/*
 * Shows a ranked fiction list with two tab rows. The fixed rank row writes a RankType into the
 * activity-shared FilterViewModel. The category row comes from CategoryModel and is bound to a
 * ViewPager2 whose pages are FictionListFragment instances holding that same view model.
 * onViewCreated sets up the toolbar, the rank tabs, the pager and an optional banner, in that
 * order, all through a binding that exists only between onCreateView and onDestroyView.
 */
package com.tormetra.activity.fiction.list

import ads.AdModel
import app.analytics.logEvent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import category.CategoryModel
import qa.ListArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentListDoubleTabBinding
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.AdType
import com.tormetra.model.type.ContentType
import com.tormetra.model.type.RankType
import app.eventbus.postEvent
import image.loadImage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.fiction.category.list.FictionListArgs
import extensions.resolveColor
import extensions.hide
import extensions.onClickThrottled
import extensions.show
import extensions.argsDelegate
import extensions.openLink

class RankListFragment : SwipeBackFragment() {

    companion object {

        /**
         * Called by the TabLayoutMediator for each page, so position must index the same tabs list
         * the pager adapter was built from.
         */
        private fun setTabTitle(
            tabs: List<TabBean>,
            tab: TabLayout.Tab,
            position: Int
        ) {
            tab.text = tabs[position].name
        }
    }

    private var _binding: FragmentListDoubleTabBinding? = null
    /**
     * Non-null access to the view binding; it throws if used before onCreateView or after
     * onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Screen arguments are read through argsDelegate, which is given a fresh ListArgs(); title,
     * menuType and tabIndex all come from it.
     */
    private val args: ListArgs by argsDelegate(ListArgs())
    private val categoryModel: CategoryModel by inject()
    private val adModel: AdModel by inject()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so this screen and every page
     * fragment observe the same rankTypeData.
     */
    private val filterViewModel: FilterViewModel by sharedViewModel()

    /**
     * Inner so page creation can read filterViewModel and args; FragmentStateAdapter creates pages
     * on demand, one per entry in tabs.
     */
    inner class TabPagerAdapter(fragment: Fragment, private val tabs: List<TabBean>) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment =
            FictionListFragment(filterViewModel).apply {
                arguments = Bundle().apply {
                    putSerializable("ARGS_BUNDLE_DATA", FictionListArgs().apply {
                        tabs[position].parentTab
                        // For example, a tab with typeId 3 and name "Romance" produces
                        // FictionTypeBean(3, "Romance") for that page.
                        this.fictionType = FictionTypeBean(tabs[position].typeId, tabs[position].name)
                        this.menuType = args.menuType
                        // rankIndex copies the same tabIndex used to preselect the rank tab row,
                        // so every page starts from the screen's initial rank.
                        this.rankIndex = args.tabIndex
                    })
                }
            }

        override fun getItemCount(): Int = tabs.size
    }

    private fun initBannerAd() {
        // Only the first ad for the "fiction_list.banner" slot is considered; nothing is shown
        // when there is none, when it is not a Banner, or when it has an sdk_id.
        adModel.getAds("fiction_list.banner").firstOrNull()?.let { adBean ->
            if (adBean.ad_type == AdType.Banner.value && adBean.sdk_id.isNullOrEmpty()) {
                binding.cpiBanner.apply {
                    // Closing hides the banner for this view only; clicks within 200 ms of the
                    // last one are ignored.
                    btnCloseCpiAd.onClickThrottled(200L) {
                        adCpiBanner.hide()
                    }

                    // Placeholder colour while the banner image loads
                    requireContext()
                        .loadImage(adBean.ad_img!!, adModel.getImageOption(adBean.ad_img))
                        .placeholder(ColorDrawable(resolveColor(2131100129)))
                        .override(320, 50)
                        .into(adImage)

                    // A tap does nothing when the ad has no link; otherwise it opens the link and
                    // then logs the banner event.
                    adImage.onClickThrottled(200L) {
                        adBean.link?.let { link ->
                            requireContext().openLink(link)
                            AppApplication.logEvent("banner-小說列表", null)
                        }
                    }
                    // The banner becomes visible only after its listeners and image request are in
                    // place.
                    adCpiBanner.show()
                }
            }
        }
    }

    private fun initTabLayout() {
        binding.filterTabLayout.apply {
            // Tabs are added in RankType declaration order, so a tab's position equals its enum
            // index, which the listener relies on.
            RankType.values().forEach {
                this.addTab(this.newTab().apply {
                    setText(it.getTitle(ContentType.FICTION))
                })
            }
            this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                    // Pass the rank type at the tab's position on to the shared filter model
                    RankType.values().getOrNull(tab.position)?.let {
                        filterViewModel.rankTypeData.value = it
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })

            // Runs after the listener is attached; an out-of-range tabIndex makes getTabAt return
            // null and leaves the current selection unchanged.
            getTabAt(args.tabIndex)?.select()
        }
    }

    private fun initToolbar() {
        binding.apply {
            toolbarTitle.apply {
                text = args.title
            }

            backBtn.onClickThrottled(200L) {
                // Back is handed to the hosting activity rather than popped here.
                _mActivity.onBackPressed()
            }
        }
    }

    private fun initViewPager() {
        binding.typeTabLayout.apply {
            binding.viewpager.apply {
                // One list instance feeds both the adapter and the mediator, keeping page count
                // and tab titles aligned.
                val tabs = categoryModel.tabs
                this.adapter = TabPagerAdapter(this@RankListFragment, tabs)
                // The adapter must be set before attach(), which throws when the pager has no
                // adapter; attach() then creates one category tab per page.
                TabLayoutMediator(binding.typeTabLayout, this) { tab, position ->
                    setTabTitle(tabs, tab, position)
                }.attach()

                binding.typeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Posts an event with no payload on every category change; this includes
                        // swipes, because the mediator selects the tab when the page changes.
                        postEvent("LIST_TAB_SELECTED_EVENT", Unit)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListDoubleTabBinding.inflate(inflater, container, false)
        // Returns the swipe-back wrapper around the inflated root, not the root itself.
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
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }
}
