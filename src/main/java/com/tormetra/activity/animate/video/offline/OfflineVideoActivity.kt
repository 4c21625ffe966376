/*
 * Plays one downloaded video in a player screen that is built on creation and follows the activity
 * lifecycle. onCreate inflates the layout and assembles a VideoController from back, speed, error,
 * prepare, title, control and mute components. It then observes the view model, whose String event
 * carries the media address. When that event arrives, setVideoMedia drops any earlier source, sets
 * the new URL and may start playback. A speed chosen in the speed view or in the dialog is passed
 * to titleView through callbacks, and pause, resume, release and back presses are forwarded to the
 * video view.
 */
package com.tormetra.activity.animate.video.offline

import ag.AppUtils

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ViewTreeObserver
import android.webkit.URLUtil

import com.tormetra.activity.animate.intro.SpeedOptionDialog
import com.tormetra.activity.animate.video.VideoModel
import com.tormetra.activity.animate.video.VideoModel.PlaySpeed
import com.tormetra.activity.fragmentation.support.SwipeBackActivity
import com.tormetra.databinding.ActivityOfflineVideoBinding
import com.tormetra.utils.EventObserver

import h9.OfflineArgs

import playerview.BackView
import xyz.doikki.videocontroller.component.ErrorView
import playerview.MuteView
import playerview.PrepareView
import playerview.SpeedView
import playerview.TitleView
import xyz.doikki.videocontroller.component.VodControlView

import xyz.doikki.videocontroller.StandardVideoController as VideoController

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import wb.StatusBarUtils

class OfflineVideoActivity : SwipeBackActivity() {

    /**
     * Read lazily from the launching intent's extras, falling back to OfflineArgs(0) when absent;
     * it is also passed to the view model's constructor.
     */
    internal val args: OfflineArgs by AppUtils.lazyExtra(this, OfflineArgs(0))
    private val videoModel: VideoModel by inject()
    /**
     * Koin resolves this lazily with args as the constructor parameter, so the view model and its
     * lookup are created when initObserver first reads it.
     */
    private val viewModel: OfflineVideoViewModel by inject { parametersOf(args) }

    private lateinit var binding: ActivityOfflineVideoBinding

    private var videoController: VideoController? = null
    private var prepareView: PrepareView? = null
    private var titleView: TitleView? = null
    private var speedView: SpeedView? = null
    private var vodControlView: VodControlView? = null

    /**
     * initView must run before initObserver, because setVideoMedia uses the video view and
     * prepareView that initView sets up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfflineVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActivityToTranslucent()
        initView()
        initObserver()
        fixBug()
    }

    private fun initView() {
        initVideoView()
        binding.videoTitle.text = args.title
    }

    private fun initObserver() {
        viewModel.videoMedia.observe(this, EventObserver(::setVideoMedia))
    }

    private fun fixBug() {
        fixVersionO()
        fixPlayer()
    }

    private fun setActivityToTranslucent() {
        // The status bar is made translucent on every API level except exactly API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) StatusBarUtils.setTranslucent(this)
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    override fun onDestroy() {
        // The player is released before the superclass tears down the activity.
        binding.videoView.release()
        super.onDestroy()
    }

    override fun onBackPressedSupport() {
        // The video view handles the back press first; the activity's default handling runs only
        // when the view returns false.
        if (!binding.videoView.onBackPressed()) {
            super.onBackPressedSupport()
        }
    }

    private fun initVideoView() {
        videoController = VideoController(this).apply {
            setEnableInNormal(true)
            setMediaPlayer(binding.videoView)
            // Reads the system auto-rotate setting, defaulting to 0 when it is missing;
            // orientation following is enabled only when the value is exactly 1.
            if (Settings.System.getInt(
                    contentResolver, Settings.System.ACCELEROMETER_ROTATION,
                    0
                ) == 1
            ) {
                setEnableOrientation(true)
            }
        }
        val backView = BackView(this).apply {
            setBackViewCallback(object : BackView.BackViewCallback {
                // Routes the on-screen back button through onBackPressed, so it takes the same
                // path as the hardware back key.
                override fun onBack() = this@OfflineVideoActivity.onBackPressed()
            })
        }
        val errorView = ErrorView(this)
        // prepareView must be assigned here, because the next two calls use safe calls and would
        // silently do nothing on null.
        prepareView = PrepareView(this, videoModel)
        setClickStartPlay()
        setVideoCover()
        titleView = TitleView(this, videoModel).apply {
            setTitleViewCallback(object : TitleView.TitleViewCallback {
                override fun onTitleAction(playSpeed: PlaySpeed, useDefaultSpeed: Boolean) {
                    // speedView is assigned after this callback is created, but it is read only
                    // when the callback fires, so the later assignment is in place by then.
                    if (useDefaultSpeed) speedView?.reset()
                    else showPlayerSpeedDialog(playSpeed)
                }
            })
        }
        // Each speed change in the speed view is passed to titleView.
        speedView = SpeedView(this) { titleView?.setSpeed(it) }
        vodControlView = VodControlView(this)
        val muteView = MuteView(this) { titleView?.setMute(it) }
        videoController?.addControlComponent(
            backView, speedView, errorView,
            prepareView, titleView, vodControlView, muteView
        )
        binding.videoView.setVideoController(videoController)
    }

    private fun fixPlayer() {
        val resourceId = applicationContext.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        if (resourceId > 0) {
            applicationContext.resources.getDimensionPixelSize(resourceId)
        }
        val videoObserver = binding.videoView.viewTreeObserver
        // Skips the first draw of the video view, then removes itself.
        videoObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.videoView.viewTreeObserver
                    ?.removeOnPreDrawListener(this)
                return false
            }
        })
    }

    private fun fixVersionO() {
        // Below API 26 the screen is locked to portrait.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    private fun setVideoCover() {
        prepareView?.setCover(args.cover, true, true)
    }

    private fun setClickStartPlay() {
        prepareView?.setClickStartPlay(true)
    }

    private fun setVideoMedia(media: String) {
        binding.videoView.run {
            // Releasing first drops any source loaded by an earlier event before the new URL is
            // set.
            release()
            setUrl(media)
            prepareView?.let { prepareView ->
                prepareView.setLocalMedia(!URLUtil.isNetworkUrl(media))
                // Playback starts on its own only when videoModel is not blocked and prepareView
                // exists.
                if (!videoModel.isPlayBlocked()) start()
            }
        }
    }

    private fun showPlayerSpeedDialog(currentPlaySpeed: PlaySpeed) {
        // The chosen speed goes to titleView, and "SpeedDialog" is the fragment tag.
        SpeedOptionDialog(currentPlaySpeed) { playSpeed ->
            titleView?.setSpeed(playSpeed)
        }.show(supportFragmentManager, "SpeedDialog")
    }
}
