/*
 * Shows one category's content screen: a collapsing header with cover and title, a row of sort
 * tabs, and a pager holding one list page per sub-type for comics, animation or fiction, chosen by
 * the ContentType passed in. onCreateView inflates the binding and then wires the header, the sort
 * tabs, the pager and the child result listener, in that order. onViewCreated then fills in the
 * title, the cover and an optional banner ad. The sort tabs write the chosen SortType into
 * filterViewModel, the same instance handed to every list page the pager creates. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.tormetra.activity.category

import ads.AdModel
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import extensions.startAlphaAnimation
import qa.ListArgs
import category.CategoryModel
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.activity.animate.list.AnimateListFragment
import com.tormetra.activity.comic.list.ComicListFragment
import com.tormetra.activity.fiction.list.FictionListFragment
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentCategoryContentBinding
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.ContentType
import com.tormetra.model.type.MenuListType
import com.tormetra.model.type.SortType
import com.tormetra.activity.comic.list.ComicListArgs
import app.eventbus.RxBus as EventBus
import app.fiction.category.list.FictionListArgs
import image.ImageLoader as LegacyImageLoader
import image.ImageLoader
import org.koin.android.ext.android.inject
import xb.ColorResolver
import ag.AppUtils
import extensions.click
import extensions.gone
import extensions.visible
import kotlin.math.abs

class CategoryContentFragment(
    private val type: ContentType,
    private val item: CategoryItemEntity
) : SwipeBackFragment() {

    // Whether the toolbar title is currently shown
    private var isToolbarTitleVisible = false
    /**
     * Set in onCreateView and cleared in onDestroyView, so the view tree is not held after the
     * view is gone.
     */
    private var _binding: FragmentCategoryContentBinding? = null
    /**
     * Any access outside the view lifecycle, such as a late click callback after onDestroyView,
     * throws IllegalStateException instead of touching a stale view.
     */
    private val binding: FragmentCategoryContentBinding get() = checkNotNull(_binding)
    private val categoryModel: CategoryModel by inject()
    private val filterViewModel: FilterViewModel by inject()
    private val adModel: AdModel by inject()

    /**
     * Takes the first ad for the placement key that matches the content type and returns early if
     * there is none. Only an ad with a null or empty sdk_id is rendered here; any other ad leaves
     * the banner untouched.
     */
    private fun initBannerAd() {
        val ad = when (type) {
            ContentType.COMIC -> adModel.getAds("comic_list.banner").firstOrNull()
            ContentType.ANIMATE -> adModel.getAds("anime_list.banner").firstOrNull()
            ContentType.FICTION -> adModel.getAds("fiction_list.banner").firstOrNull()
        } ?: return
        // Without an SDK id the ad is shown as an image banner
        when (ad.sdk_id.isNullOrEmpty()) {
            true -> binding.cpiBanner.apply {
                // Close ads button
                btnCloseCpiAd.click(200L) { adCpiBanner.gone() }
                // Load ad image
                LegacyImageLoader.load(requireContext(), checkNotNull(ad.ad_img), adModel.getImageOption(ad.ad_img))
                    .placeholder(ColorDrawable(ColorResolver.getColor(2131100129)))
                    .override(320, 50)
                    .centerCrop()
                    .into(adImage)
                // Click ad image
                adImage.click(200L) { ad.link?.let { AppUtils.openLink(requireContext(), it) } }
                // Show the ad
                adCpiBanner.visible()
            }
            false -> Unit
        }
    }

    /**
     * Cross-fades between the large header title and the toolbar title as the app bar collapses,
     * and sets the toolbar text and the back button.
     */
    private fun initHeader() = binding.apply {

        // header expend handle and show
        appbar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

                val rate = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange

                if (rate >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
                    // The flag makes each fade run once per crossing of the threshold rather than
                    // on every offset callback.
                    if (!isToolbarTitleVisible) {
                        startAlphaAnimation(title, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE)
                        startAlphaAnimation(toolbarTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE)
                        isToolbarTitleVisible = true
                    }
                } else {
                    if (isToolbarTitleVisible) {
                        startAlphaAnimation(toolbarTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE)
                        startAlphaAnimation(title, ALPHA_ANIMATIONS_DURATION, View.VISIBLE)
                        isToolbarTitleVisible = false
                    }
                }

            })

        toolbarTitle.text = item.title
        // A zero duration hides the toolbar title at once, so the expanded header starts with only
        // the large title visible, matching isToolbarTitleVisible = false.
        startAlphaAnimation(toolbarTitle, 0L, View.INVISIBLE)

        backBtn.click(200L) {
            _mActivity.onBackPressed()
        }
    }

    private fun initObserver() {
        // Registered on childFragmentManager with this fragment as lifecycle owner, so only
        // results set by child fragments arrive here. The value under CATEGORY_ITEM_KEY must be a
        // CategoryItemEntity or the cast throws.
        childFragmentManager.setFragmentResultListener(CATEGORY_RESULT_KEY, this) { _, bundle ->
            bundle[CATEGORY_ITEM_KEY]?.let { setCover((it as CategoryItemEntity).cover) }
        }
    }

    private fun initTabLayout() {
        binding.filterTabLayout.apply {
            // Tabs are added in SortType.values() order, so a tab's position is also its index
            // into that array in onTabSelected.
            SortType.values().forEach {
                val tab = newTab()
                tab.setText(it.title)
                addTab(tab)
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // 篩選列表排序方式
                    SortType.values().getOrNull(tab.position)?.let { type ->
                        filterViewModel.sortTypeData.value = type
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })
        }

    }

    private fun initViewpager() = binding.apply {

        // Comic and animation tabs come from their static type lists, tagged with parentTab 0 and
        // 1. Fiction uses categoryModel.tabs as given, with their own parentTab values.
        val subTabList = when (type) {
            ContentType.COMIC -> {
                ComicType.types.map {
                    TabBean(
                        getString(it.typeName),
                        it.typeValue,
                        parentTab = 0
                    )
                }
            }
            ContentType.ANIMATE -> {
                AnimateType.types.map {
                    TabBean(
                        getString(it.typeName),
                        it.typeValue,
                        parentTab = 1
                    )
                }
            }
            ContentType.FICTION -> {
                categoryModel.tabs
            }
        }

        viewpager.adapter = CategoryPagerAdapter(childFragmentManager, lifecycle, type, subTabList)
        // A limit equal to the page count keeps every list page alive once created, so switching
        // tabs does not rebuild a list.
        viewpager.offscreenPageLimit = subTabList.size
        // The mediator needs the adapter already set, and it names each tab from subTabList at the
        // same position.
        TabLayoutMediator(typeTabLayout, viewpager) { tab, position ->
            subTabList.getOrNull(position)?.let {
                tab.text = it.name
            }
        }.attach()

        // 重複點擊已選中的 tab 時發送事件通知列表
        binding.typeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Posts the event only when the user taps the tab that is already selected.
                EventBus.post("LIST_TAB_SELECTED_EVENT", Unit)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

    }

    /**
     * The image goes through an 800 ms cross-fade. The signature comes from item.cover, even when
     * a different cover arrives from the result listener.
     */
    private fun setCover(cover: String) {
        ImageLoader.with(requireContext())
            .load(cover)
            .signature(adModel.getImageOption(item.cover))
            .transition(DrawableTransitionOptions.withCrossFade(800))
            .into(binding.headerCover)
    }

    private fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the root is wrapped by attachToSwipeBack, and that wrapper
        // is the view returned.
        _binding = FragmentCategoryContentBinding.inflate(inflater, container, false)
        // The init calls need the binding set just above. initObserver registers the result
        // listener after the pager has been wired.
        initHeader()
        initTabLayout()
        initViewpager()
        initObserver()
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title and cover start from the constructor's item. The cover can later be replaced
        // through the fragment result listener.
        setTitle(item.title)
        setCover(item.cover)
        initBannerAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Inner, so each page can read the outer fragment's item.id and share its filterViewModel.
     */
    inner class CategoryPagerAdapter(
        manager: FragmentManager,
        lifecycle: Lifecycle,
        private val contentType: ContentType,
        private val tabs: List<TabBean>
    ) :
        FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount(): Int = tabs.size

        /**
         * Each page is a new fragment whose arguments carry a serializable args object under
         * "ARGS_BUNDLE_DATA", built from tabs[position] and tagged as a CATEGORY menu list.
         */
        override fun createFragment(position: Int): Fragment = when (contentType) {
            ContentType.COMIC -> ComicListFragment(filterViewModel).apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "ARGS_BUNDLE_DATA",
                        ComicListArgs().apply {
                            homeType = tabs[position].parentTab
                            // The tab's typeId is turned back into a ComicType through getByValue.
                            // The animation branch does the same with AnimateType.
                            comicType = ComicType.getByValue(tabs[position].typeId)
                            menuType = MenuListType.CATEGORY
                            categoryId = item.id
                        }
                    )
                }
            }
            ContentType.ANIMATE -> AnimateListFragment(filterViewModel).apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "ARGS_BUNDLE_DATA",
                        ListArgs().apply {
                            homeType = tabs[position].parentTab
                            animeType = AnimateType.getByValue(tabs[position].typeId)
                            menuType = MenuListType.CATEGORY
                            categoryId = item.id
                        }
                    )
                }
            }
            ContentType.FICTION -> FictionListFragment(filterViewModel).also {
                it.arguments = Bundle().apply {
                    putSerializable(
                        "ARGS_BUNDLE_DATA",
                        FictionListArgs().apply {
                            homeType = tabs[position].parentTab
                            // Fiction has no type enum, so the tab's id and display name are
                            // wrapped directly into a FictionTypeBean.
                            fictionType = FictionTypeBean(
                                tabs[position].typeId,
                                tabs[position].name
                            )
                            menuType = MenuListType.CATEGORY
                            categoryId = item.id
                        }
                    )
                }
            }
        }
    }

    companion object {
        const val CATEGORY_RESULT_KEY = "category_fragment"
        const val CATEGORY_ITEM_KEY = "category_item"
        /**
         * Collapsed fraction of the app bar's scroll range at or above which the toolbar title
         * replaces the large title.
         */
        private const val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.6f
        private const val ALPHA_ANIMATIONS_DURATION = 200L
    }
}
