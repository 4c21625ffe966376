/*
 * Shows a list screen for one theme, with an optional image banner ad. It reuses the search-tag
 * argument type, taking the title for the toolbar and themeId for the embedded AnimateListFragment
 * in THEME mode. onViewCreated builds the toolbar, then the child list, then the banner. The
 * banner comes from an injected AdModel, and its container is shown only when a suitable ad
 * exists.
 */
package com.tormetra.activity.animate.list

import app.analytics.track
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.AdModel
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentListBinding
import com.tormetra.model.type.AdType
import com.tormetra.model.type.MenuListType
import image.load
import qa.ListArgs
import org.koin.android.ext.android.inject
import extensions.color
import qa.SearchTagArgs
import extensions.fragmentArgs
import extensions.openUrl
import extensions.hide
import extensions.setDebouncedClick
import extensions.show

class ThemeListFragment : SwipeBackFragment() {
    private var _binding: FragmentListBinding? = null
    /**
     * Usable only while the view exists; it is set in onCreateView and cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    private val args: SearchTagArgs by fragmentArgs(SearchTagArgs())
    private val adModel: AdModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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

    private fun initToolbar() {
        binding.apply {
            listToolbarTitle.text = args.title
            listBtnBack.setDebouncedClick(200L) {
                _mActivity.onBackPressed()
            }
        }
    }

    private fun initContent() {
        val listFragment = AnimateListFragment().apply {
            val listArgs = ListArgs().apply {
                menuType = MenuListType.THEME
                // Only themeId is passed to the child list here; the keyword is left at its
                // ListArgs default.
                themeId = args.themeId
            }
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", listArgs) }
        }
        loadRootFragment(R.id.list_fragment_container, listFragment, false, false)
    }

    private fun initBannerAd() {
        // Only the first ad for the "anime_list.banner" placement is used; with no ads the method
        // returns and the banner container is left untouched.
        val bean = adModel.getAds("anime_list.banner").firstOrNull() ?: return
        // Only banners without an SDK id are rendered here as image banners
        if (bean.ad_type == AdType.Banner.value && bean.sdk_id.isNullOrEmpty()) {
            binding.cpiBanner.apply {
                // Closing hides the banner container only for the current view; nothing is
                // recorded in AdModel.
                btnCloseCpiAd.setDebouncedClick(200L) { adCpiBanner.hide() }
                // The image is requested at a fixed 320 by 50 and center-cropped, with a colored
                // placeholder shown until it loads.
                requireContext()
                    .load(bean.ad_img!!, adModel.getImageOption(bean.ad_img))
                    .placeholder(ColorDrawable(R.color.black20.color))
                    .override(320, 50)
                    .centerCrop()
                    .into(adImage)
                adImage.setDebouncedClick(200L) {
                    // Taps on an ad without a link do nothing; with a link, the URL is opened
                    // first and the tracking event is sent after it.
                    bean.link?.let {
                        requireContext().openUrl(it)
                        AppApplication.track("banner-動畫列表", null)
                    }
                }
                // The container becomes visible only after the close button, image load and click
                // handler are all set up.
                adCpiBanner.show()
            }
        }
    }
}
