/*
 * Shows a swipe-back screen that lists the comics of one theme, titled with args.title, plus an
 * optional banner ad. onViewCreated wires the toolbar and embeds a ComicListFragment configured
 * with MenuListType.THEME and args.themeId. It then tries to fill the banner from the injected
 * AdModel. The banner container is revealed only after an eligible ad has been bound, so any early
 * return leaves it as the layout defines it.
 */
package com.tormetra.activity.comic.list

import ag.AppUtils
import app.analytics.AnalyticsTracker
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.gone
import extensions.onClickDebounced
import extensions.show
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentListBinding
import com.tormetra.model.type.AdType
import com.tormetra.model.type.MenuListType
import image.ImageLoader
import org.koin.android.ext.android.inject
import qa.SearchTagArgs
import ads.AdModel
import xb.ColorResolver

class ThemeListFragment : SwipeBackFragment() {
    private var _binding: FragmentListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val args: SearchTagArgs by AppUtils.lazyArgs(this, SearchTagArgs())

    private val adModel: AdModel by inject()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initContent()
        initBannerAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initToolbar() = binding.also {
        it.listToolbarTitle.text = args.title
        it.listBtnBack.onClickDebounced(200L) {
            _mActivity.onBackPressed()
        }
    }

    private fun initContent() {
        val fragment = ComicListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_BUNDLE_DATA", ComicListArgs(0).apply {
                    menuType = MenuListType.THEME
                    // Unlike the search screens, this list is filtered by themeId, and args.title
                    // only labels the toolbar.
                    themeId = args.themeId
                })
            }
        }

        loadRootFragment(R.id.contentFragment, fragment, false, false)
    }

    private fun initBannerAd() {
        // Only the first ad for this placement is considered, and no ad means no banner.
        val adData = adModel.getAds("comic_list.banner").firstOrNull() ?: return
        // Only banner ads without an SDK id are rendered here
        if (adData.ad_type != AdType.Banner.value || !adData.sdk_id.isNullOrEmpty()) return

        binding.cpiBanner.apply {
            btnCloseCpiAd.onClickDebounced(200L) {
                // Closing hides only this view's banner, and a recreated view runs initBannerAd
                // again.
                adCpiBanner.gone()
            }

            // Loads the ad image at 320x50, cropped to fill, with a light gray placeholder while
            // it loads.
            ImageLoader.load(requireContext(), adData.ad_img!!, adModel.getImageOption(adData.ad_img))
                .placeholder(ColorDrawable(ColorResolver.getColor(R.color.gray_light_comic_theme_list)))
                .override(320, 50)
                .centerCrop()
                .into(adImage)

            adImage.onClickDebounced(200L) {
                // Taps on an ad without a link do nothing, and the analytics event is logged only
                // after the link is opened.
                adData.link?.let {
                    AppUtils.openLink(requireContext(), it)
                    AnalyticsTracker.logEvent(AppApplication.Companion, "banner-漫畫列表", null)
                }
            }

            adCpiBanner.show()
        }
    }
}
