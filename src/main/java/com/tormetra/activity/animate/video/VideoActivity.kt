/*
 * Hosts the playback screen for one animation, with a video player on top and an intro panel below
 * holding a menu, ad carousel and tabbed pages. The animation passed in the launch arguments seeds
 * the view model and fills the menu at once. onCreate then builds the player components and
 * subscribes to the view model's events, and onStart asks for the full intro, which refills the
 * menu and attaches the tabs. Purchase, info and bind screens are reached by posting a key to the
 * event bus and then leaving this activity. The player is paused, resumed and released along with
 * the activity lifecycle.
 */
package com.tormetra.activity.animate.video

import app.analytics.f
import ads.AdModel
import app.analytics.logAdClick
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.eventbus.RxBus as EventBus
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.animate.intro.IntroPagerAdapter
import com.tormetra.activity.animate.intro.LineOptionDialog
import com.tormetra.activity.animate.intro.ResolutionOptionDialog
import com.tormetra.activity.animate.intro.SpeedOptionDialog
import com.tormetra.activity.animate.intro.report.ReportDialogFragment
import com.tormetra.activity.comic.intro.IntroAdAdapter
import com.tormetra.activity.fragmentation.support.SwipeBackActivity
import com.tormetra.activity.info.purchase.PromotionModel
import com.tormetra.activity.info.purchase.PurchaseArgs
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
import extensions.bundleArgs
import extensions.formatCount
import extensions.startBrowser
import controller.PlayerController
import dialogs.AlertDialogBuilder
import dialogs.UpgradeDialogBuilder
import app.analytics.ScreenEvent
import image.loadImage
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import playerview.BackView
import playerview.CompleteView
import playerview.PrepareView
import playerview.PurchaseView
import playerview.SpeedView
import playerview.TitleView
import playerview.VodControlView
import playerview.VolumeView
import extensions.resolveColor
import wb.setTranslucent
import extensions.toast
import extensions.click
import extensions.gone
import extensions.hide
import extensions.setVisible
import extensions.show

class VideoActivity : SwipeBackActivity() {

    private lateinit var binding: ActivityVideoBinding

    /**
     * Read from the launching intent's bundle, so it is only usable once the activity has its
     * intent.
     */
    internal val args: VideoArgs by bundleArgs(VideoArgs())
    private val videoModel: VideoModel by inject()
    /**
     * Resolved lazily with the animation from args, so its first access must come after the intent
     * is available; onCreate is the earliest use.
     */
    private val viewModel: VideoViewModel by inject { parametersOf(args.animateBean) }
    private val adModel: AdModel by inject()
    private val promotionModel: PromotionModel by inject()

    /**
     * Lazy, so binding must be inflated before any call to setDownload.
     */
    private val downloadButton by lazy { binding.introView.introMenu.downloadBtn }
    private val pagerAdapter: IntroPagerAdapter by lazy {
        IntroPagerAdapter(supportFragmentManager, lifecycle, viewModel.introModel, DirectoryArgs())
    }

    /**
     * Non-null once tabs are attached; it serves as the guard that keeps the pager and tabs from
     * being rebuilt on later intro events.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * True only while the favorite checkbox is set from code, so its change listener skips sending
     * a like to the view model.
     */
    private var isSyncingLike = false

    private var videoController: PlayerController? = null
    private var titleView: TitleView? = null
    private var speedView: SpeedView? = null
    private var backView: BackView? = null
    private var vodControlView: VodControlView? = null
    private var prepareView: PrepareView? = null

    @SuppressLint("CheckResult")
    private fun initObserver() {
        viewModel.localJob.observe(this, EventObserver {
            setDownload(it.state)
        })
        // The pair's boolean is passed on as setVideoMedia's isViewJump flag, after the prepare
        // view's start gating is refreshed.
        viewModel.videoMedia.observe(this, EventObserver {
            val (url, isVip) = it
            setClickStartPlay()
            setVideoMedia(url, isVip)
        })
        // Intro data can arrive on every onStart; the menu is refilled each time, while the tab
        // setup returns early after the first run.
        viewModel.introData.observe(this, EventObserver {
            initVideoMenuView(it)
            initTabViewPager()
        })
        viewModel.isFavorite.observe(this, EventObserver {
            setVideoLike(it)
        })
        viewModel.tableAd.observe(this, EventObserver {
            val (ad, list) = it
            setIntroAd(ad, list)
        })
        viewModel.upgradeAlert.observe(this, EventObserver {
            val (dialogBean, id) = it
            showUpgradeDialog(dialogBean, id)
        })
        viewModel.showNormalDialog.observe(this, EventObserver {
            showBasicDialog(it)
        })
        viewModel.levelExpire.observe(this, EventObserver {
            showLevelExpireDialog(it)
        })
        viewModel.downloadStackFull.observe(this, EventObserver {
            toast(getString(it))
        })
        viewModel.showBlockAd.observe(this, EventObserver {
            showBlockAd(it)
        })
        viewModel.restartAppEvent.observe(this, EventObserver {
            restartApp()
        })
        viewModel.reportDone.observe(this, EventObserver {
            showReportDoneView(it)
        })
        viewModel.openBrowser.observe(this, EventObserver {
            startBrowser(it)
        })
        viewModel.shareIntent.observe(this, EventObserver {
            intentSharing(it)
        })
        viewModel.launchPurchase.observe(this, EventObserver {
            launchVipPurchase(it)
        })
        viewModel.launchInfo.observe(this, EventObserver {
            launchInfo()
        })
    }

    private fun initTabViewPager() {
        // Attach only once; a second mediator on the same pager and tab layout is never created.
        if (tabMediator != null) return
        val tabLayout = binding.introView.tabLayout
        val viewpager = binding.introView.introViewpager

        viewpager.adapter = pagerAdapter
        // Tab titles are looked up by position in viewModel.tabList, so that list needs an entry
        // for every page the adapter exposes.
        tabMediator = TabLayoutMediator(tabLayout, viewpager) { tab, position ->
            tab.text = viewModel.tabList[position].name
        }.also { it.attach() }
        tabLayout.getTabAt(0)?.select()
    }

    /**
     * Called twice in a normal start: first with the bean from args and again with fetched intro
     * data, so every listener here is replaced, not added.
     */
    private fun initVideoMenuView(datum: AnimateBean) {
        binding.introView.introMenu.introTitle.text = datum.name
        setRating(datum.rating)
        // The wider button forwards to the checkbox's performClick so both routes go through the
        // same change listener.
        binding.introView.introMenu.favoriteBtn.click { binding.introView.introMenu.favoriteIcon.performClick() }
        binding.introView.introMenu.favoriteIcon.apply {
            // The listener is cleared before isChecked is set, so restoring the saved state does
            // not count as a user like.
            setOnCheckedChangeListener(null)
            isChecked = datum.isFavorite
            setOnCheckedChangeListener { _, like ->
                if (isSyncingLike) return@setOnCheckedChangeListener
                viewModel.onClickLike(like)
                val view = binding.introView.introMenu.favoriteCount
                // Only counts below 10000 are adjusted locally; for example 120 becomes 121 on
                // like and 119 on unlike, while at 10000 or more the text set by formatCount stays
                // as it is.
                if (datum.collectCount < 10000) {
                    datum.collectCount = datum.collectCount + if (like) 1 else -1
                    view.text = datum.collectCount.toString()
                }
            }
        }
        binding.introView.introMenu.favoriteCount.text = datum.collectCount.formatCount()

        // The button shows the START state until a localJob event reports the real download state.
        setDownload(DownloadState.START)
        binding.introView.introMenu.report.click { showReportDialog() }
        binding.introView.introMenu.share.click { viewModel.getShareContent() }

        setResolutionButton()
        binding.introView.introMenu.qualityBtn.click { showResolutionDialog() }
        // When the view model has no domain text, the line button keeps its layout text.
        viewModel.domainText?.let { binding.introView.introMenu.lineBtn.text = it }
        binding.introView.introMenu.lineBtn.click { showLineDialog() }

        setMessageTabTitle(datum.replyCount)
    }

    /*
     * Video Player View
     */

    private fun initVideoView() {
        videoController = PlayerController(this).apply {
            setEnableInNormal(true)
            setAdaptCutout(true)
            setMediaPlayer(binding.videoView)
            // Orientation following is enabled only when the system auto-rotate setting reads 1; a
            // missing setting defaults to 0 and leaves it off.
            if (Settings.System.getInt(this@VideoActivity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                setEnableOrientation(true) // 自动旋转
            }
        }

        val completeView = CompleteView(this)
        // The prepare view opens the gesture hint, or asks the view model for the upgrade dialog
        // when playback is not allowed.
        prepareView = PrepareView(this, videoModel).apply {
            setClickStartCallback(object : PrepareView.ClickStartCallback {
                override fun onShowGesture() = showGestureHintDialog()
                override fun onCanNotPlay() = viewModel.showUpgradeDialog()
            })
        }
        // Both calls below depend on prepareView having been assigned just above.
        setClickStartPlay()
        setVideoCover(args.animateBean)

        backView = BackView(this).apply {
            setBackViewCallback(object : BackView.BackViewCallback {
                override fun onClickBack() = onBackPressed()
            })
        }
        titleView = TitleView(this, videoModel).apply {
            setTitleViewCallback(object : TitleView.TitleViewCallback {
                // When dialogViewShow is true the in-player speed panel opens; otherwise the speed
                // dialog fragment is shown with the current speed.
                override fun onPlaySpeedClick(playSpeed: VideoModel.PlaySpeed, dialogViewShow: Boolean) {
                    if (dialogViewShow) {
                        speedView?.showSpeedPanel()
                    } else {
                        showPlayerSpeedDialog(playSpeed)
                    }
                }
            })
        }
        vodControlView = VodControlView(this)

        // Volume and speed changes made inside the player are passed back to the title view so its
        // mute and speed state match.
        val volumeView = VolumeView(this) { isMute -> titleView?.setMute(isMute) }
        val speedView = SpeedView(this) { playSpeed -> titleView?.setSpeed(playSpeed) }
        // Kept as a field so the title view's callback can open the speed panel later.
        this.speedView = speedView

        val purchaseView = PurchaseView(this) { purchaseArgs -> launchVipPurchase(purchaseArgs) }
        videoController?.addControlComponent(
            backView,
            speedView,
            completeView,
            prepareView,
            titleView,
            vodControlView,
            volumeView,
            purchaseView
        )

        binding.videoView.setVideoController(videoController)
    }

    /*
     * init
     */

    private fun initView() {
        // The player components must exist before initObserver runs, because media and cover
        // events write into prepareView.
        initVideoView()
        initVideoMenuView(args.animateBean)
    }

    /**
     * Shares plain text through the system chooser; NO_HISTORY keeps the chosen target out of the
     * activity history.
     */
    private fun intentSharing(it: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(Intent.EXTRA_TEXT, it)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    /**
     * Navigation to the info screen is left to whoever listens for this bus key; refresh is true
     * only from the level-expire dialog.
     */
    private fun launchInfo(refresh: Boolean = false) {
        EventBus.post("ANIMATE_LAUNCH_INFO", refresh)
        finish()
    }

    private fun launchVideoActivity(datumItem: AnimateBean) {
        val videoArgs = VideoArgs().apply {
            animateBean = datumItem
        }
        val intent = Intent(this, VideoActivity::class.java).apply {
            putExtra("ARGS_BUNDLE_DATA", videoArgs)
        }
        onBackPressed()
        startActivity(intent)
        overridePendingTransition(R.anim.bottom_ease_in, R.anim.bottom_ease_out)
    }

    /**
     * CLEAR_TASK together with NEW_TASK clears the current task so the splash screen starts as its
     * root.
     */
    private fun restartApp() {
        finish()
        Intent(this, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let {
            startActivity(it)
        }
    }

    /**
     * Entry point for every purchase path here: the player's purchase view, the dialogs, the
     * block-ad fragment and the promotion check on destroy.
     */
    fun launchVipPurchase(purchaseArgs: PurchaseArgs) {
        EventBus.post("ANIMATE_LAUNCH_VIP_PURCHASE", purchaseArgs)
        finish()
    }

    /**
     * Leaves through the back path rather than finish, so onBackPressedSupport runs first.
     */
    fun launchBind() {
        EventBus.post("ANIMATE_LAUNCH_BIND", Unit)
        onBackPressed()
    }

    private fun setActivityToTranslucent() {
        // The translucent window is applied on every API level except exactly 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setTranslucent()
        }
    }

    private fun setClickStartPlay() {
        // Re-applied on setup and on each media event so the start button follows the current
        // viewModel.canPlay.
        prepareView?.setClickStartPlay(viewModel.canPlay)
    }

    /**
     * The click listener is rebound on every call so a tap always hands the latest state to
     * onClickDownload.
     */
    private fun setDownload(dlStatus: DownloadState) {
        downloadButton.apply {
            when (dlStatus) {
                // ERROR uses a fixed failure string; every other state shows its own title
                // resource.
                DownloadState.ERROR -> setText(R.string.download_failed)
                else -> setText(dlStatus.title)
            }
            click {
                viewModel.onClickDownload(args.animateBean, dlStatus)
            }
        }
    }

    private fun setIntroAd(ad: AdModel?, list: List<AdModeDataBean>?) {
        // A null list hides the whole ad block; an empty list still builds the pager but never
        // starts the loop.
        if (list == null) {
            binding.introView.introMenu.introAd.root.gone()
            return
        }

        binding.introView.introMenu.introAd.apply {
            val adapter = IntroAdAdapter(list, ad) {
                // Only http or https links are opened and logged as an ad click; other links are
                // ignored.
                if (it.link != null && URLUtil.isNetworkUrl(it.link)) {
                    this@VideoActivity.startBrowser(it.link)
                    AppApplication.logAdClick("目錄版位-動畫播放", null)
                }
            }

            viewpager.adapter = adapter
            // The mediator only drives the indicator dots; tabs get no text.
            TabLayoutMediator(indicator, viewpager) { _, _ -> }.attach()
            // Local to this call and captured by the touch listener, so each carousel has its own
            // loop.
            var loopJob: Job? = null
            // A ViewPager2's first child is its internal RecyclerView, which is where the touches
            // arrive.
            viewpager.getChildAt(0)
                .setOnTouchListener { v, event ->
                    when (event.action) {
                        // Auto-advance starts when the first touch ends and only when there are at
                        // least two ads.
                        MotionEvent.ACTION_UP -> {
                            if (loopJob == null && list.size > 1) {
                                loopJob = initIntroAdLoopJob(viewpager, list)
                            }
                            loopJob?.isActive
                            return@setOnTouchListener v.performClick()
                        }

                        // Dragging the carousel stops the auto-advance loop.
                        MotionEvent.ACTION_MOVE -> loopJob?.cancel()
                    }
                    // Returning false leaves the event to the pager so swiping still works.
                    return@setOnTouchListener false
                }
        }
    }

    private fun setRating(rating: Float) {
        binding.introView.introMenu.ratingText.text = rating.toString()

        val priStar = binding.introView.introMenu.ratingbar1
        val secStar = binding.introView.introMenu.ratingbar2
        // The first bar is capped at its star count and the rest goes to the second bar; with 5
        // stars, a rating of 7.5 gives 5 and 2.5, while 3.5 gives 3.5 and 0.
        val fullStarCount = if ((rating - priStar.numStars) > 0) priStar.numStars.toFloat() else rating
        val halfStarCount = rating - fullStarCount
        priStar.rating = fullStarCount
        secStar.rating = halfStarCount
    }

    /**
     * Defaults to the resolution stored in videoModel; the resolution dialog passes the newly
     * picked type.
     */
    private fun setResolutionButton(type: ResolutionType = videoModel.getResolutionType()) {
        binding.introView.introMenu.qualityBtn.apply {
            icon = ContextCompat.getDrawable(this@VideoActivity, type.icon)
            text = getString(type.title)
        }
    }

    private fun setVideoCover(datumItem: AnimateBean) {
        // coverUrl is tried first as a local file path; if that file exists it is used as is and
        // flagged local, otherwise it is appended to the image host URL.
        val coverFile = File(datumItem.coverUrl)
        // Without an image host no thumbnail is set at all.
        viewModel.imageHost?.let {
            if (coverFile.exists()) {
                prepareView?.setThumbnail(datumItem.coverUrl, it.encrypt, true)
            } else {
                prepareView?.setThumbnail(it.url + datumItem.coverUrl, it.encrypt, false)
            }
        }
    }

    private fun setVideoLike(isFavorite: Boolean) {
        isSyncingLike = true
        binding.introView.introMenu.favoriteIcon.isChecked = isFavorite
        isSyncingLike = false
    }

    private fun setVideoMedia(s: String, isViewJump: Boolean) {
        // With isViewJump set and playback already past 0, only the URL is swapped and replayed;
        // otherwise the player is released and reloaded from scratch.
        if (isViewJump && binding.videoView.currentPosition > 0) {
            binding.videoView.apply {
                setUrl(s)
                replay(false)
            }
        } else {
            binding.videoView.apply {
                release()
                setUrl(s)
                if (prepareView != null) {
                    // A URL that is not http or https is marked as local media.
                    prepareView?.setLocalMedia(!URLUtil.isNetworkUrl(s))
                    // Auto-start happens only when auto-play is on and videoModel does not report
                    // playback as blocked; otherwise the user has to press start.
                    if (viewModel.isAutoPlay && !videoModel.isPlayBlocked()) {
                        start()
                    }
                }
            }
        }
    }

    private fun showBasicDialog(dialogBean: BaseDialogBean) {
        val dialog = AlertDialogBuilder(this, dialogBean.title, dialogBean.message).apply {
            // Not cancelable, so the dialog closes only through one of its buttons; the negative
            // button is added only when the bean has one.
            cancelable = false
            dialogBean.negButton?.let {
                setNegButton(it.name) { it.event.invoke() }
            }
            setPosButton(dialogBean.posButton.name, dialogBean.posButton.buttonColor) { dialogBean.posButton.event.invoke() }
        }.build()
        // Showing a dialog on a finishing activity is skipped.
        if (!isFinishing) {
            dialog.show()
        }
    }

    private fun showBlockAd(isBlockAdOpen: Boolean) {
        if (isBlockAdOpen) {
            showBlockAdView()
        }
    }

    private fun showBlockAdView() {
        // The first callback restarts the video when the ad is closed; the second opens purchase
        // with the given args.
        VideoAdFragment(
            { binding.videoView.start() },
            { launchVipPurchase(it) }
        ).run {
            // Added over the content root with a back-stack entry, so Back pops the ad fragment
            // before reaching the activity.
            supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(android.R.id.content, this).commit()
        }
    }

    private fun showFloatAd(isFloatAdOpen: Boolean) {
        if (isFloatAdOpen) {
            binding.floatFab.apply {
                val buyButton = viewModel.buyButton
                if (buyButton != null) {
                    setGifImage(this@VideoActivity, buyButton, adModel.getEncrypt(buyButton.first))
                    click { launchVipPurchase(PurchaseArgs()) }
                    show()
                } else {
                    gone()
                }
            }
        }
    }

    private fun showGestureHintDialog() {
        val ft = supportFragmentManager.beginTransaction()
        // Any earlier hint with the same tag is removed in the same transaction, so at most one
        // hint is shown.
        val prev = supportFragmentManager.findFragmentByTag("PLAYER_GESTURE_HINT")
        prev?.let {
            ft.remove(it)
        }
        ft.addToBackStack(null)

        // When the hint finishes, the prepare view's play icon and mask are shown again.
        GestureHintDialog {
            prepareView?.apply {
                playIcon?.show()
                this.binding.mask.show()
            }
        }.show(ft, "PLAYER_GESTURE_HINT")
    }

    private fun showLevelExpireDialog(dialogBean: VipFunDialogBean) {
        val dialog = UpgradeDialogBuilder(this, dialogBean.title, dialogBean.msg).apply {
            // The positive button logs an unlock, opens purchase with a fixed source label and
            // asks listeners to refresh info.
            setPosButton {
                AppApplication.app.eventManager.logUnlock("解鎖-播放影片")
                launchVipPurchase(PurchaseArgs().apply { source = "解鎖-播放影片" })
                EventBus.post("REFRESH_INFO", true)
            }

            // Left and right buttons exist only when the bean supplies them; right goes to the
            // info screen with a refresh.
            dialogBean.leftButton?.let { button ->
                setNegButton(button.name) {
                    EventBus.post("REFRESH_INFO", true)
                }
            }
            dialogBean.rightButton?.let { button ->
                setNeuButton(button.name) {
                    launchInfo(true)
                }
            }
        }.build()
        if (!isFinishing) {
            dialog.show()
        }
    }

    private fun showLineDialog() {
        // A new line updates the button text and then refetches the media for that line.
        val lineDialog: LineOptionDialog = LineOptionDialog(viewModel) { line ->
            binding.introView.introMenu.lineBtn.text = line
            viewModel.reFetchMediaResource()
        }
        lineDialog.show(supportFragmentManager, "LineDialog")
    }

    private fun showPlayerSpeedDialog(playSpeed: VideoModel.PlaySpeed) {
        val speedDialog = SpeedOptionDialog(playSpeed) { speed ->
            titleView?.setSpeed(speed)
        }
        speedDialog.show(supportFragmentManager, "SpeedDialog")
    }

    private fun showReportDialog() {
        ReportDialogFragment(viewModel).apply {
            arguments = Bundle().apply {
                // The report dialog receives the same args under the same bundle key this activity
                // reads its own args from.
                putSerializable("ARGS_BUNDLE_DATA", args)
            }
        }.show(supportFragmentManager, "ReportDialog")
    }

    private fun showReportDoneView(visible: Boolean) {
        // The loading overlay is reused as a report-finished notice; the view model's flag decides
        // if it is shown.
        binding.dataLoading.apply {
            loadingImage.setImageResource(R.drawable.ic_report_finished)
            loadingText.setText(R.string.report_finished)
            root.setVisible(visible, true)
        }
    }

    private fun showResolutionDialog() {
        // The chosen resolution updates the button first, then the media is fetched again.
        ResolutionOptionDialog(viewModel) {
            setResolutionButton(it)
            viewModel.reFetchMediaResource()
        }.show(supportFragmentManager, "ResolutionDialog")
    }

    /**
     * extend is used both as the unlock log label and as the purchase source; side buttons hand
     * their event to the view model with that source.
     */
    private fun showUpgradeDialog(dialogBean: VipFunDialogBean, extend: String) {
        val dialog = UpgradeDialogBuilder(this, dialogBean.title, dialogBean.msg).apply {
            setPosButton {
                AppApplication.instance.eventManager.logUnlock(extend)
                launchVipPurchase(PurchaseArgs().apply { source = extend })
            }

            dialogBean.leftButton?.let { button ->
                setNegButton(button.name) { handleDialogEvent(button, extend) }
            }
            dialogBean.rightButton?.let { button ->
                setNeuButton(button.name) { handleDialogEvent(button, extend) }
            }
        }.build()
        if (!isFinishing) {
            dialog.show()
        }
    }

    private fun handleDialogEvent(dialog: VipFunDialogBean.DialogButtonBean, fromSource: String? = null) {
        viewModel.handleEvent(dialog.event, dialog.extend_fun, fromSource)
    }

    private fun initIntroAdLoopJob(viewpager: ViewPager2, list: List<AdModeDataBean>): Job {
        // Tied to lifecycleScope, so the loop stops when the activity is destroyed; the first
        // advance comes after 5 s and then every 5 s, wrapping around, so with 3 ads the pages go
        // 0, 1, 2, 0.
        return lifecycleScope.launch {
            delay(5000)
            while (true) {
                viewpager.currentItem = (viewpager.currentItem + 1) % list.size
                delay(5000)
            }
        }
    }

    private fun fixBug() {
        fixVersionO()
        fixPlayer()
    }

    private fun fixPlayer() {
        val resourceId = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            applicationContext.resources.getDimensionPixelSize(resourceId)
        }
        val vto = binding.videoView.viewTreeObserver
        if (vto != null) {
            // One-shot listener: it removes itself, and returning false cancels that one draw pass
            // of the video view.
            vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val vto1 = binding.videoView.viewTreeObserver
                    if (vto1 != null) {
                        vto1.removeOnPreDrawListener(this)
                    }
                    return false
                }
            })
        }
    }

    private fun fixVersionO() {
        // Below API 26 the screen is locked to portrait.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before anything else, since every helper reads it.
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppApplication.app.eventManager.logScreen(ScreenEvent(this, "動畫播放", "動畫"))

        setActivityToTranslucent()
        // The views are built before the observers are attached, and fixBug runs last once the
        // video view is in place.
        initView()
        initObserver()
        fixBug()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so intro, ad and media events may arrive more than once per
        // activity.
        viewModel.fetchAnimateIntro()
        onShowBannerAd()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    override fun onBackPressedSupport() {
        // When the player does not consume Back, history is saved only if playback got past
        // position 0, then normal back handling runs.
        if (!binding.videoView.onBackPressed()) {
            if (binding.videoView.currentPosition > 0) {
                viewModel.updateHistory()
            }
            super.onBackPressedSupport()
        }
    }

    override fun onDestroy() {
        // The player is released before the promotion check, which may still post a purchase
        // launch while the activity is being destroyed.
        binding.videoView.release()
        checkPromotionPurchase()
        super.onDestroy()
    }

    fun setBannerAdMarginBottom(skipPx: Int) {
        // An invisible banner is left alone; otherwise only its bottom margin is set and the other
        // three margins become 0.
        if (binding.cpiBanner.root.visibility == View.INVISIBLE) {
            return
        }
        val bannerRoot = binding.cpiBanner.root
        val params = bannerRoot.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, 0, 0, skipPx)
        bannerRoot.layoutParams = params
        bannerRoot.requestLayout()
    }

    fun setMessageTabTitle(count: Int) {
        // The title goes to the view model for tabs built later and, when tabs already exist,
        // straight onto the second tab.
        val title = getString(R.string.intro_comment, count.formatCount())
        viewModel.setMessageTab(title)
        binding.introView.tabLayout.getTabAt(1)?.text = title
    }

    /**
     * 開始顯示插入視窗廣告
     */
    private fun onShowBannerAd() {
        viewModel.bannerAd?.let { ad ->
            if (!ad.sdk_id.isNullOrEmpty()) return
            binding.cpiBanner.apply {
                // The close button hides the banner container but leaves the ad loaded.
                this.btnCloseCpiAd.click { this.adCpiBanner.hide() }
                val imageUrl = ad.ad_img!!
                loadImage(this@VideoActivity, imageUrl, adModel.getEncrypt(ad.ad_img))
                    .placeholder(ColorDrawable(resolveColor(R.color.designColorOnPrimary)))
                    .override(320, 50)
                    .centerCrop()
                    .into(this.adImage)
                this.adImage.click {
                    ad.link?.let { this@VideoActivity.startBrowser(it) }
                    AppApplication.logAdClick("banner-動畫播放", null)
                }
                this.adCpiBanner.show()
            }
        }
    }

    private fun checkPromotionPurchase() {
        // Runs only when a promotion id is stored for "anime"; the purchase then gets that id, the
        // event name as source and second set to 30 * 60 = 1800.
        val promotionId = promotionModel.getPromotionId("anime")
        if (promotionId != null) {
            val promotionUrl = promotionModel.getEventName(promotionId)

            val purchaseArgs = PurchaseArgs().apply {
                this.promotionId = promotionId
                source = promotionUrl
                second = 30 * 60L
            }
            launchVipPurchase(purchaseArgs)
            AppApplication.f(promotionUrl)
        }
    }
}
