/*
 * Runs the anime playback page: a video player with a stack of control components, and below it an
 * intro area with title, rating, favorite, quality, line, download, report and share controls, an
 * ad carousel and a tabbed pager. The VideoViewModel, built from the argument's episode, starts
 * loading the intro in onCreate and sends its results as LiveData events, which initObserver turns
 * into view updates, dialogs, purchase screens or navigation. The resolution and line pickers call
 * reFetchMediaResource, and the result comes back as a videoMedia event that setVideoMedia loads
 * into the player. The player is resumed and paused with the fragment and released in onDestroy.
 */
package com.tormetra.activity.animate.video

import app.analytics.f
import ads.AdModel
import app.analytics.ScreenEvent
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.eventbus.RxBus as MessageBus
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.animate.intro.IntroPagerAdapter
import com.tormetra.activity.animate.intro.LineOptionDialog
import com.tormetra.activity.animate.intro.ResolutionOptionDialog
import com.tormetra.activity.animate.intro.SpeedOptionDialog
import com.tormetra.activity.animate.intro.report.ReportDialogFragment
import com.tormetra.activity.animate.video.VideoModel.PlaySpeed
import com.tormetra.activity.comic.intro.IntroAdAdapter
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.purchase.PromotionModel
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.ActivityVideoBinding
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.type.DownloadState
import com.tormetra.model.type.ResolutionType
import com.tormetra.utils.EventObserver
import playerview.BackView
import xyz.doikki.videocontroller.component.CompleteView
import playerview.MuteView
import playerview.PrepareView
import playerview.SpeedView
import playerview.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import playerview.VodPurchaseView
import xyz.doikki.videocontroller.StandardVideoController as VideoController2
import introdata.EpisodeCallback
import dialogs.AlertDialogBuilder
import dialogs.UpgradeDialogBuilder
import extensions.bundleArgs
import extensions.formatCount
import extensions.openWebsite
import image.loadImage
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import extensions.resColor
import app.analytics.logAdClick
import extensions.gone
import extensions.hide
import extensions.setVisible
import extensions.show
import extensions.throttleClick
import extensions.showToast

/**
 * Several methods cast the host activity to MainActivity and others only act when it is one, so
 * the page expects to live inside MainActivity.
 */
@Suppress("TooManyFunctions")
class VideoFragment : SwipeBackFragment() {
    private var _binding: ActivityVideoBinding? = null
    /**
     * Valid from onCreateView onward; reading it earlier throws because _binding is still null.
     */
    private val binding: ActivityVideoBinding get() = _binding!!
    private val args: VideoArgs by bundleArgs()

    /**
     * The same VideoModel instance is handed to PrepareView and TitleView in initVideoView, and
     * setVideoMedia and setResolutionButton read its block state and resolution.
     */
    private val videoModel: VideoModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    /**
     * The view model is built with args.animateBean as a Koin parameter, so the arguments must be
     * readable on first access.
     */
    private val viewModel: VideoViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(args.animateBean) } }
    private val adModel: AdModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val promotionModel: PromotionModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val downloadButton: MaterialButton by lazy { binding.introView.introMenu.downloadBtn }
    /**
     * Built on first use in initTabViewPager, after the intro data has arrived. It shares
     * viewModel.introModel with the download button, and its listener swaps this page for another
     * episode.
     */
    private val pagerAdapter: IntroPagerAdapter by lazy {
        IntroPagerAdapter(
            childFragmentManager,
            lifecycle,
            viewModel.introModel,
            IntroPageListener()
        )
    }

    /**
     * The controller and the components below are created once in initVideoView; later callbacks
     * reach them through these nullable fields.
     */
    private var videoController: VideoController2? = null
    private var prepareView: PrepareView? = null//封面
    private var backView: BackView? = null
    private var titleView: TitleView? = null//标题
    private var speedView: SpeedView? = null
    private var vodControlView: VodControlView? = null

    /**
     * The intro fetch starts before any view exists. Its results reach the screen only once
     * initObserver attaches observers in onViewCreated, and LiveData then delivers the value it
     * already holds.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        AppApplication.instance.eventManager
            .trackScreen(ScreenEvent(requireActivity(), "動畫播放", "動畫"))

        viewModel.fetchAnimateIntro()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityVideoBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    /**
     * initView draws the menu from the argument's episode first, so the screen is filled before
     * the fetched intro arrives and redraws it.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initView()
        initObserver()
        showBottomBindingBar()
    }

    override fun onStart() {
        super.onStart()
        onShowBannerAd()
    }

    /**
     * Restores the bottom navigation that the tab listener may have hidden while tab 1 was
     * selected.
     */
    override fun onStop() {
        super.onStop()
        showBottomBar()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    /**
     * The player is released and the media cache cleared before super. checkPromotionPurchase may
     * then open a purchase screen as the page goes away.
     */
    override fun onDestroy() {
        binding.videoView.release()
        viewModel.clearMediaCache()
        checkPromotionPurchase()
        super.onDestroy()
    }

    /**
     * The player gets the back press first. Only when it does not consume it is the page popped,
     * and watch history is saved only if playback had moved past position 0.
     */
    override fun onBackPressedSupport(): Boolean {
        if (!binding.videoView.onBackPressed()) {
            if (binding.videoView.currentPosition > 0L) {
                viewModel.updateHistory()
            }
            return super.onBackPressedSupport()
        }
        return true
    }

    /**
     * Pauses playback while another fragment covers this one and resumes it when the page shows
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.videoView.pause()
        } else {
            binding.videoView.resume()
        }
    }

    private fun initView() {
        initVideoView()
        initVideoMenuView(args.animateBean)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed,
     * even though the view model lives longer.
     */
    @SuppressLint("CheckResult")
    private fun initObserver() {
        // Each new download state relabels the button and rebinds its click handler.
        viewModel.localJob.observe(viewLifecycleOwner, EventObserver { setDownload(it.state) })
        // The pair is the media URL and whether it comes from the same source. The prepare view is
        // refreshed with canPlay before the URL is loaded.
        viewModel.videoMedia.observe(viewLifecycleOwner, EventObserver {
            setClickStartPlay()
            setVideoMedia(it.first, it.second)
        })
        // The fetched intro replaces the values drawn from the arguments, and the tab pager is set
        // up only now, when viewModel.tabList is known.
        viewModel.introData.observe(viewLifecycleOwner, EventObserver {
            initVideoMenuView(it)
            initTabViewPager()
        })
        viewModel.isFavorite.observe(viewLifecycleOwner, EventObserver {
            setVideoLike(it)
        })
        viewModel.tableAd.observe(viewLifecycleOwner, EventObserver {
            setIntroAd(it.first, it.second)
        })
        viewModel.upgradeAlert.observe(viewLifecycleOwner, EventObserver {
            showUpgradeDialog(it.first, it.second)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver {
            showBasicDialog(it)
        })
        viewModel.levelExpire.observe(viewLifecycleOwner, EventObserver {
            showLevelExpireDialog(it)
        })
        viewModel.downloadStackFull.observe(viewLifecycleOwner, EventObserver {
            requireActivity().showToast(getString(it))
        })
        viewModel.showBlockAd.observe(viewLifecycleOwner, EventObserver {
            showBlockAd(it)
        })
        viewModel.restartAppEvent.observe(viewLifecycleOwner, EventObserver {
            restartApp()
        })
        viewModel.reportDone.observe(viewLifecycleOwner, EventObserver {
            showReportDoneView(it)
        })
        viewModel.openBrowser.observe(viewLifecycleOwner, EventObserver {
            requireContext().openWebsite(it)
        })
        viewModel.shareIntent.observe(viewLifecycleOwner, EventObserver { content ->
            val activity = requireActivity()
            // A plain-text ACTION_SEND shown through a chooser. NO_HISTORY keeps the target
            // activity out of the back stack once the user leaves it.
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(Intent.EXTRA_TEXT, content)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
        })
        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver {
            launchVipPurchase(it)
        })
        viewModel.launchInfo.observe(viewLifecycleOwner, EventObserver {
            launchInfo()
        })
    }

    /**
     * Runs on destroy. If a promotion id exists for "anime", a purchase screen opens with that
     * promotion, its event name as source and second set to 1800, and the event name is also
     * passed to AppApplication.f. When there is no id, nothing happens.
     */
    private fun checkPromotionPurchase() {
        promotionModel.getPromotionId("anime")?.let { promotionId ->
            val eventName = promotionModel.getEventName(promotionId)
            val argsPurchase = PurchaseArgs().apply {
                this.promotionId = promotionId
                this.source = eventName
                second = 1800L
            }
            launchVipPurchase(argsPurchase)

            AppApplication.f(eventName)
        }
    }

    /**
     * Runs in the fragment's lifecycleScope until cancelled or the fragment is destroyed. Every
     * 5000 ms it moves one page forward and wraps with the modulo; with 3 ads, page 2 goes to 0.
     * Callers only start it when there is more than one ad, so ads.size is never zero here.
     */
    private fun initIntroAdLoopJob(viewpager: ViewPager2, ads: List<AdModeDataBean>): Job {
        return lifecycleScope.launch {
            while (true) {
                delay(5000)
                viewpager.setCurrentItem((viewpager.currentItem + 1) % ads.size)
            }
        }
    }

    private fun initTabViewPager() {
        val tabLayout = binding.introView.tabLayout
        val viewpager = binding.introView.introViewpager

        viewpager.adapter = pagerAdapter

        // Tab titles come from viewModel.tabList by position, so that list must have an entry for
        // every adapter page.
        TabLayoutMediator(tabLayout, viewpager) { tab, position ->
            tab.text = viewModel.tabList[position].name
        }.attach()

        tabLayout.getTabAt(0)?.select()

        // Selecting tab 1 hides MainActivity's bottom navigation, and any other tab shows it
        // again.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val activity = requireActivity()
                if (activity is MainActivity) {
                    activity.onChangeBottomNavVisibility(tab.position != 1)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Called twice: from initView with the argument's episode, then again with the fetched intro
     * data. Each call rebinds every click handler in the menu.
     */
    private fun initVideoMenuView(data: AnimateBean) = with(binding.introView.introMenu) {
        introTitle.text = data.name

        setRating(data.rating)

        // The wider favorite button forwards its click to the checkbox, so both go through the
        // same checked-change listener.
        favoriteBtn.throttleClick(200L) { favoriteIcon.performClick() }
        with(favoriteIcon) {
            // The listener is removed before isChecked is set, so setting the stored favorite
            // state does not call onClickLike as if the user had clicked.
            setOnCheckedChangeListener(null)
            isChecked = data.isFavorite
            setOnCheckedChangeListener { _, isSelected ->
                viewModel.onClickLike(isSelected)

                val favoriteCount = binding.introView.introMenu.favoriteCount
                // The local count only changes below 10000, and it is then shown as a plain
                // number. From 9999, checking gives "10000". Counts of 10000 or more keep the
                // formatted text set below.
                if (data.collectCount < 10000) {
                    data.collectCount = if (isSelected) data.collectCount + 1 else data.collectCount - 1
                    favoriteCount.text = data.collectCount.toString()
                }
            }
        }
        favoriteCount.text = data.collectCount.formatCount()

        setResolutionButton()
        qualityBtn.throttleClick(200L) { showResolutionDialog() }
        // When domainText is null the line button keeps the text it had.
        viewModel.domainText?.let { lineBtn.text = it }
        lineBtn.throttleClick(200L) { showLineDialog() }

        setMessageTabTitle(data.replyCount)

        // Every redraw resets the download button to START until a localJob event reports the real
        // state.
        setDownload(DownloadState.START)

        report.throttleClick(200L) { showReportDialog() }
        share.throttleClick(200L) {
            viewModel.getShareContent()
        }
    }

    private fun initVideoView() {
        // setEnableInNormal lets the controller work in portrait mode, not only full screen.
        videoController = VideoController2(requireContext()).apply {
            setEnableInNormal(true)
            setAdaptCutout(true)
            setMediaPlayer(binding.videoView)
            // set auto landscape
            val isRotateAllowed = Settings.System.getInt(
                requireContext().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1
            // Orientation following is turned on only when the system auto-rotate setting is 1. A
            // missing setting counts as 0 and leaves it off.
            if (isRotateAllowed) setEnableOrientation(true)
        }

        prepareView = PrepareView(requireContext(), videoModel).apply {
            // onStart opens the gesture hint. onPlay asks for the upgrade dialog when canPlay is
            // false, so a blocked user is prompted instead of the video playing.
            setClickStartCallback(object : PrepareView.Callback {
                override fun onStart() {
                    showGestureHintDialog()
                }
                override fun onPlay() {
                    if (!viewModel.canPlay) viewModel.showUpgradeDialog()
                }
            })
        }
        // Applies canPlay from the view model before any media event arrives; the videoMedia
        // observer applies it again later.
        setClickStartPlay()
        setVideoCover(args.animateBean)

        backView = BackView(requireContext()).apply {
            setBackViewCallback(object : BackView.BackViewCallback {
                override fun onBack() {
                    _mActivity.onBackPressed()
                }
            })
        }

        titleView = TitleView(requireContext(), videoModel).apply {
            setTitleViewCallback(object : TitleView.TitleViewCallback {
                // A selected speed action resets speedView, and an unselected one opens the speed
                // picker with the current speed.
                override fun onTitleAction(playSpeed: PlaySpeed, isSelected: Boolean) {
                    if (isSelected) speedView?.reset()
                    else showPlayerSpeedDialog(playSpeed)
                }
            })
        }

        vodControlView = VodControlView(requireContext())

        // MuteView and SpeedView report changes back to titleView, so its buttons stay in step
        // with the player overlays.
        val muteView = MuteView(requireContext()) { isMute ->
            titleView?.setMute(isMute)
        }

        speedView = SpeedView(requireContext()) { playSpeed ->
            titleView?.setSpeed(playSpeed)
        }

        val vodPurchaseView = VodPurchaseView(requireContext()) { argsPurchase ->
            launchVipPurchase(argsPurchase)
        }

        val completeView = CompleteView(requireContext())

        // Every component is attached to one controller, and that controller is then given to the
        // video view, which routes player state to them.
        videoController?.apply {
            addControlComponent(
                backView,
                speedView,
                completeView,
                prepareView,
                titleView,
                vodControlView,
                muteView,
                vodPurchaseView
            )
        }

        binding.videoView.setVideoController(videoController)
    }

    /**
     * Public so other code can lift the banner, for example above a bottom bar. An INVISIBLE
     * banner is skipped. The other three margins are reset to 0 and only the bottom one gets
     * extra.
     */
    fun setBannerAdMarginBottom(extra: Int) {
        if (binding.cpiBanner.root.visibility == View.INVISIBLE) return
        binding.cpiBanner.root.apply {
            val layoutParam = layoutParams as ConstraintLayout.LayoutParams
            layoutParam.setMargins(0, 0, 0, extra)
            layoutParams = layoutParam
            requestLayout()
        }
    }

    private fun setClickStartPlay() {
        prepareView?.setClickStartPlay(viewModel.canPlay)
    }

    /**
     * A cover path that exists as a file is used as is; any other path gets host.url in front.
     * With no imageHost, no cover is set.
     */
    private fun setVideoCover(bean: AnimateBean) {
        val coverFile = File(bean.coverUrl)
        viewModel.imageHost?.let { host ->
            val isLocal = coverFile.exists()
            prepareView?.setCover(if (isLocal) bean.coverUrl else host.url + bean.coverUrl, host.encrypt, isLocal)
        }
    }

    /**
     * Same source: the URL is swapped on the running player and replayed with false, so the
     * position is not reset. New source: the player is released first, media whose URL is not
     * http(s) is marked local, and playback starts only if auto-play is on and videoModel does not
     * block it. If prepareView is null, only the URL is set.
     */
    private fun setVideoMedia(m3u8: String, sameSource: Boolean) {
        if (sameSource) {
            binding.videoView.apply {
                setUrl(m3u8)
                replay(false)
            }
        } else {
            binding.videoView.release()
            binding.videoView.setUrl(m3u8)
            prepareView?.let { prepare ->
                prepare.setLocalMedia(!URLUtil.isNetworkUrl(m3u8))
                if (viewModel.isAutoPlay && !videoModel.isPlayBlocked()) binding.videoView.start()
            }
        }
    }

    /**
     * The default comes from videoModel, and the resolution picker passes the value the user
     * chose.
     */
    private fun setResolutionButton(type: ResolutionType = videoModel.getResolutionType()) {
        binding.introView.introMenu.qualityBtn.apply {
            icon = ContextCompat.getDrawable(requireContext(), type.icon)
            text = getString(type.title)
        }
    }

    private fun setDownload(state: DownloadState) {
        // ERROR shows a fixed error string; every other state shows its own title.
        when (state) {
            DownloadState.ERROR -> downloadButton.setText(R.string.im_error)
            else -> downloadButton.setText(state.title)
        }
        // The click handler is replaced on every state change, so it always uses the latest state;
        // the episode is the intro's (with its media), also when the page was opened by id only.
        downloadButton.throttleClick(200L) { viewModel.onClickDownload(viewModel.introModel.animateBean, state) }
    }

    private fun setVideoLike(isLike: Boolean) {
        binding.introView.introMenu.favoriteIcon.isChecked = isLike
    }

    /**
     * Two bars show one score. The first is filled up to its star count and the second holds the
     * rest. With 5 stars and a rating of 8.5, the first gets 5 and the second 3.5; with a rating
     * of 4, the first gets 4 and the second 0.
     */
    private fun setRating(rating: Float) {
        binding.introView.introMenu.ratingText.text = rating.toString()

        val ratingbar1 = binding.introView.introMenu.ratingbar1
        val ratingbar2 = binding.introView.introMenu.ratingbar2
        val r1: Float = if (rating - ratingbar1.numStars > 0) {
            ratingbar1.numStars.toFloat()
        } else {
            rating
        }
        val r2: Float = rating - r1
        ratingbar1.rating = r1
        ratingbar2.rating = r2
    }

    /**
     * The title is stored in the view model and written to tab 1. Before the pager is attached
     * there is no tab 1, so only the stored title is set.
     */
    fun setMessageTabTitle(count: Int) {
        val title = getString(R.string.msg_title, count.formatCount())
        viewModel.setMessageTab(title)
        binding.introView.tabLayout.getTabAt(1)?.text = title
    }

    /**
     * A null list hides the whole ad block. An empty list still gets an adapter, but no loop,
     * because that needs more than one ad.
     */
    private fun setIntroAd(ad: AdModel, ads: List<AdModeDataBean>?) {
        if (ads == null) {
            binding.introView.introMenu.introAd.root.gone()
            return
        }

        binding.introView.introMenu.introAd.apply {
            // A tap opens the ad and logs the click only when its link is an http or https URL;
            // other links do nothing.
            viewpager.adapter = IntroAdAdapter(ads, ad) { data ->
                if (data.link != null && URLUtil.isNetworkUrl(data.link)) {
                    requireContext().openWebsite(data.link)
                    AppApplication.logAdClick("目錄版位-動畫播放", null)
                }
            }

            // The mediator is used only to draw indicator dots, so the tab configuration is left
            // empty.
            TabLayoutMediator(indicator, viewpager) { _, _ -> }.attach()

            var loopJob: Job? = if (ads.size > 1) initIntroAdLoopJob(viewpager, ads) else null
            // Child 0 of ViewPager2 receives the touches. A drag cancels the auto-scroll. A
            // release starts it only while no job is running and there is more than one ad.
            viewpager.getChildAt(0).setOnTouchListener { v, event ->
                return@setOnTouchListener when (event.action) {
                    // Returning false leaves the swipe to ViewPager2 while the auto-scroll stays
                    // stopped.
                    MotionEvent.ACTION_MOVE -> {
                        loopJob?.cancel()
                        loopJob = null
                        false
                    }
                    // The UP branch returns the result of performClick on the touched view.
                    MotionEvent.ACTION_UP -> {
                        if (loopJob == null && ads.size > 1) loopJob = initIntroAdLoopJob(viewpager, ads)
                        loopJob?.isActive
                        v.performClick()
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Called on every onStart. A banner with an sdk_id is skipped here, and only image banners are
     * drawn, so ad_img must be non-null for those. The image is loaded at 320 by 50 and
     * center-cropped. Close hides the banner only; the next onStart shows it again.
     */
    private fun onShowBannerAd() {
        viewModel.bannerAd?.let { bannerAd ->
            if (!bannerAd.sdk_id.isNullOrEmpty()) return
            binding.cpiBanner.apply {
                btnCloseCpiAd.throttleClick(200L) {
                    adCpiBanner.hide()
                }
                loadImage(requireContext(), bannerAd.ad_img!!, adModel.getImageOption(bannerAd.ad_img))
                    .placeholder(ColorDrawable(resColor(R.color.md_theme_outlineVariant)))
                    .override(320, 50)
                    .centerCrop()
                    .into(adImage)
                adImage.throttleClick(200L) {
                    bannerAd.link?.let { link ->
                        requireContext().openWebsite(link)
                    }
                    AppApplication.logAdClick("banner-動畫播放", null)
                }
                adCpiBanner.show()
            }
        }
    }

    private fun showGestureHintDialog() {
        val tag = "PLAYER_GESTURE_HINT"
        // Any earlier hint dialog with the same tag is removed in the same transaction, so at most
        // one is shown.
        val transaction = childFragmentManager.beginTransaction()
        val prev: Fragment? = childFragmentManager.findFragmentByTag(tag)
        if (prev != null) transaction.remove(prev)
        transaction.addToBackStack(null)
        // When the hint closes, the prepare view's start button and mask are shown again.
        val dialog = GestureHintDialog {
            prepareView?.apply {
                startButton?.show()
                mask.show()
            }
        }
        dialog.show(transaction, tag)
    }

    private fun showPlayerSpeedDialog(playSpeed: PlaySpeed) {
        SpeedOptionDialog(playSpeed) { speed -> titleView?.setSpeed(speed) }
            .show(childFragmentManager, SPEED_DIALOG)
    }

    /**
     * The chosen resolution updates the button at once, and the new media comes back later through
     * the videoMedia observer.
     */
    private fun showResolutionDialog() {
        ResolutionOptionDialog(viewModel) { resolution ->
            setResolutionButton(resolution)
            viewModel.reFetchMediaResource()
        }
            .show(childFragmentManager, RESOLUTION_DIALOG)
    }

    private fun showReportDialog() {
        ReportDialogFragment(viewModel)
            .apply {
                // The report dialog gets this page's arguments under the same key used when an
                // episode page is opened.
                arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", this@VideoFragment.args) }
            }
            .show(childFragmentManager, REPORT_DIALOG)
    }

    private fun showLineDialog() {
        LineOptionDialog(viewModel) { hostName ->
            binding.introView.introMenu.lineBtn.text = hostName
            viewModel.reFetchMediaResource()
        }.show(childFragmentManager, LINE_DIALOG)
    }

    /**
     * Reuses the loading overlay as a confirmation with a heart image and the done text. The flag
     * shows or hides it.
     */
    private fun showReportDoneView(isShow: Boolean) {
        binding.dataLoading.apply {
            loadingImage.setImageResource(R.drawable.im_heart)
            loadingText.setText(R.string.intro_report_doc_done)
            root.setVisible(isShow, true)
        }
    }

    private fun showBlockAd(isShow: Boolean) {
        if (isShow) showBlockAdView()
    }

    /**
     * The ad is placed over R.id.root_content and added to the back stack, so back removes it. Its
     * first callback starts playback and its second opens a purchase screen.
     */
    private fun showBlockAdView() {
        val fragment = VideoAdFragment({
            binding.videoView.start()
        }, { argsPurchase ->
            launchVipPurchase(argsPurchase)
        })
        childFragmentManager.beginTransaction()
            .addToBackStack(null)
            .add(R.id.root_content, fragment)
            .commit()
    }

    /**
     * Does nothing when already on SplashActivity. Otherwise it finishes the host and starts
     * SplashActivity in a new, cleared task, so the old back stack is gone.
     */
    private fun restartApp() {
        val activity = requireActivity()

        if (activity is SplashActivity) return

        activity.finish()

        val restartIntent = Intent(activity, SplashActivity::class.java)
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(restartIntent)
    }

    /**
     * The dialog cannot be cancelled, so only its buttons close it. The negative button is
     * optional and the positive one is always added.
     */
    private fun showBasicDialog(baseDialogBean: BaseDialogBean) =
        AlertDialogBuilder(
            requireActivity(),
            baseDialogBean.title,
            baseDialogBean.message
        ).run {
            cancelable = false

            baseDialogBean.negButton?.let { negButton ->
                setNegativeButton(negButton.name) { negButton.event() }
            }

            baseDialogBean.posButton.let { posButton ->
                setPositiveButton(posButton.name, posButton.buttonColor) { posButton.event() }
            }

            build()
        }.show()

    /**
     * Upgrade logs the unlock with actionEvent and opens a purchase screen with it as source. The
     * optional side buttons send their event to the view model through handleDialogEvent.
     */
    private fun showUpgradeDialog(vipFun: VipFunDialogBean, actionEvent: String) =
        UpgradeDialogBuilder(
            requireContext(),
            vipFun.title,
            vipFun.msg
        ).run {
            setOnUpgradeClick {
                AppApplication.instance.eventManager.trackUnlock(actionEvent)
                val argsPurchase = PurchaseArgs().apply { source = actionEvent }
                launchVipPurchase(argsPurchase)
            }

            vipFun.leftButton?.let {
                setLeftButton(it.name) {
                    handleDialogEvent(it, actionEvent)
                }
            }

            vipFun.rightButton?.let {
                setRightButton(it.name) {
                    handleDialogEvent(it, actionEvent)
                }
            }

            build()
        }.show()

    /**
     * Upgrade and the left button both post "REFRESH_INFO" true on the message bus, and upgrade
     * also opens a purchase screen. The right button opens the info page.
     */
    private fun showLevelExpireDialog(vipFun: VipFunDialogBean) =
        UpgradeDialogBuilder(
            requireContext(),
            vipFun.title,
            vipFun.msg
        ).run {
            setOnUpgradeClick {
                val eventName = "解鎖-播放影片"
                AppApplication.instance.eventManager.trackUnlock(eventName)
                val arugments = PurchaseArgs().apply { this.source = eventName }
                launchVipPurchase(arugments)
                MessageBus.post("REFRESH_INFO", true)
            }

            vipFun.leftButton?.let {
                setLeftButton(it.name) {
                    MessageBus.post("REFRESH_INFO", true)
                }
            }

            vipFun.rightButton?.let {
                setRightButton(it.name) {
                    launchInfo(isBind = true)
                }
            }

            build()
        }.show()

    private fun handleDialogEvent(bean: VipFunDialogBean.DialogButtonBean, actionEvent: String? = null) =
        viewModel.handleEvent(bean.event, bean.extend_fun, actionEvent)

    /**
     * The cast throws if the host is not MainActivity.
     */
    private fun launchInfo(isBind: Boolean = false) {
        val activity = requireActivity() as MainActivity
        activity.launchInfo()
    }

    /**
     * Public so other code can open a purchase screen through the host; the cast throws if the
     * host is not MainActivity.
     */
    fun launchVipPurchase(args: PurchaseArgs) {
        val activity = requireActivity() as MainActivity
        activity.launchVipPurchase(args)
    }

    private fun showBottomBindingBar() {
        val activity = requireActivity()
        if (activity is MainActivity) activity.setBindHintVisibility(this)
    }

    private fun showBottomBar() {
        val activity = requireActivity()
        if (activity is MainActivity) activity.onChangeBottomNavVisibility(true)
    }

    /** An episode picked on the episode page opens in this page's place, as a related anime does. */
    private inner class IntroPageListener : EpisodeCallback {
        /**
         * History is saved only if the current episode has played. startWithPop then shows a new
         * page for the chosen episode and pops this one, and the new page gets a VideoArgs(0) that
         * carries the chosen bean.
         */
        override fun switchEpisode(bean: AnimateBean) {
            if (binding.videoView.currentPosition > 0L) viewModel.updateHistory()
            startWithPop(VideoFragment().apply {
                arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", VideoArgs(0).apply { animateBean = bean }) }
            })
        }
    }
}

/**
 * Tags for the picker and report dialogs shown on childFragmentManager.
 */
internal const val SPEED_DIALOG = "SpeedDialog"
internal const val RESOLUTION_DIALOG = "ResolutionDialog"
internal const val LINE_DIALOG = "LineDialog"
internal const val REPORT_DIALOG = "ReportDialog"
