/*
 * Shows a fiction list filtered by a theme. The toolbar title and themeId come from SearchTagArgs.
 * The body is a FictionListFragment loaded once into fl_container with menu type THEME. An
 * optional banner ad is set up last, under the same rules as the ranked list screen.
 */
package com.tormetra.activity.fiction.list

import ads.AdModel
import app.analytics.logEvent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import qa.SearchTagArgs
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentListBinding
import com.tormetra.model.type.AdType
import com.tormetra.model.type.MenuListType
import image.loadImage
import org.koin.android.ext.android.inject
import app.fiction.category.list.FictionListArgs
import extensions.resolveColor
import extensions.hide
import extensions.onClickThrottled
import extensions.show
import extensions.argsDelegate
import extensions.openLink

class ThemeListFragment : SwipeBackFragment() {

    private var _binding: FragmentListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * SearchTagArgs is reused here; only its title and themeId are read.
     */
    private val args: SearchTagArgs by argsDelegate(SearchTagArgs())
    private val adModel: AdModel by inject()

    private fun initBannerAd() {
        // Only the first ad in the "fiction_list.banner" slot is used, and only if it is a Banner
        // with no sdk_id; otherwise the banner stays in its layout state.
        adModel.getAds("fiction_list.banner").firstOrNull()?.let { adBean ->
            if (adBean.ad_type == AdType.Banner.value && adBean.sdk_id.isNullOrEmpty()) {
                binding.cpiBanner.apply {
                    btnCloseCpiAd.onClickThrottled(200L) {
                        // Hides the banner for this view only; repeated clicks within 200 ms are
                        // ignored.
                        adCpiBanner.hide()
                    }

                    // Placeholder colour while the banner image loads
                    requireContext()
                        .loadImage(adBean.ad_img!!, adModel.getImageOption(adBean.ad_img))
                        .placeholder(ColorDrawable(resolveColor(2131100129)))
                        .override(320, 50)
                        .into(adImage)

                    // With a null link the tap does nothing; otherwise it opens the link and logs
                    // the banner event.
                    adImage.onClickThrottled(200L) {
                        adBean.link?.let { link ->
                            requireContext().openLink(link)
                            AppApplication.logEvent("banner-小說列表", null)
                        }
                    }
                    // Shown only after listeners and the image request are set up.
                    adCpiBanner.show()
                }
            }
        }
    }

    private fun initContent() {
        // When the view is recreated, the child fragment manager may already hold a list in
        // fl_container, and returning here avoids stacking a second one.
        if (childFragmentManager.findFragmentById(R.id.fl_container) != null) return
        loadRootFragment(R.id.fl_container, FictionListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_BUNDLE_DATA", FictionListArgs().apply {
                    this.menuType = MenuListType.THEME
                    // The list fetches by this theme id; the title is used only for the toolbar.
                    this.themeId = args.themeId
                })
            }
        }, false, false)
    }

    private fun initToolbar() {
        binding.apply {
            listToolbarTitle.apply {
                text = args.title
            }

            listBtnBack.onClickThrottled(200L) {
                _mActivity.onBackPressed()
            }
        }
    }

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
        // The banner is set up after the content, so a missing or skipped ad does not affect the
        // list.
        initBannerAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not outlive them with stale references.
        _binding = null
    }
}
