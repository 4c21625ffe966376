/*
 * Plays a video whose URL comes from OfflineVideoViewModel, inside a swipe-back screen. onCreate
 * inflates the binding, sets the status bar, builds the ExoVideoView controller with its overlay
 * components, subscribes to the view model, and then applies orientation and first-draw tweaks.
 * The binding must exist before initView, and fixBug must come after it because it attaches to
 * exoVideoView. Each posted URL goes through setVideoMedia, which swaps the source and may start
 * playback. Pause, resume and release follow the activity lifecycle, and back presses go to the
 * player first.
 */
package com.tormetra.activity.animate.video

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import com.tormetra.activity.animate.video.widget.videoview.ExoVideoView
import com.tormetra.activity.fragmentation.support.SwipeBackActivity
import com.tormetra.databinding.ActivityOfflineVideoBinding
import com.tormetra.utils.EventObserver
import n9.a_2 as VideoArgs
import o9.c_2 as CompleteView
import o9.d_2 as ErrorView
import o9.e_2 as EndView
import o9.f_2 as PrepareView
import o9.h_2 as TitleView
import o9.h_2.b_2 as TitleViewCallback
import o9.i_2 as VodControlView
import p9.b_2 as VideoController
import extensions.lazyExtra
import wb.StatusBarUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class OfflineVideoActivity : SwipeBackActivity() {

    private lateinit var binding: ActivityOfflineVideoBinding
    /**
     * Null until initVideoView assigns it from the binding, so every use goes through a safe call.
     */
    private var exoVideoView: ExoVideoView? = null
    private var vodControlView: VodControlView? = null
    private var prepareView: PrepareView? = null
    private var videoController: VideoController? = null

    private val args: VideoArgs by lazyExtra(this, VideoArgs())
    /**
     * Built by Koin with args as its parameter. Being lazy, it is first created when initObserver
     * reads it, after the views exist.
     */
    private val viewModel: OfflineVideoViewModel by lazy {
        getKoin().get { parametersOf(args) }
    }

    /**
     * Called last in onCreate, so exoVideoView is already set when the pre-draw listener is
     * attached.
     */
    private fun fixBug() {
        fixVersionO()
        fixPlayer()
    }

    private fun fixPlayer() {
        val resourceId = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            applicationContext.resources.getDimensionPixelSize(resourceId)
        }
        // 取消首次绘制，之后移除监听
        exoVideoView?.viewTreeObserver?.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself, so only the first pre-draw pass is affected and
                    // later frames draw normally.
                    exoVideoView?.viewTreeObserver?.removeOnPreDrawListener(this)
                    return false
                }
            }
        )
    }

    private fun fixVersionO() {
        // Below API 26 the screen is locked to portrait. API 26 and later keep the manifest or
        // default orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun initVideoView() {
        exoVideoView = binding.videoView

        /**
         * 视频控制器
         */
        videoController = VideoController(this).also { controller ->
            controller.setEnableInNormal(true)
            // exoVideoView was assigned just above, so the controller gets the bound view and not
            // null.
            controller.setMediaPlayer(exoVideoView)
            //自动横竖屏
            if (Settings.System.getInt(
                    contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION,
                    0
                ) == 1
            ) {
                //根据屏幕方向自动进入/退出全屏
                controller.setEnableOrientation(true)
            }
        }

        val completeView = CompleteView(this)
        val errorView = ErrorView(this)
        prepareView = PrepareView(this)
        // Both helpers act on prepareView, so they must run after it is constructed.
        setClickStartPlay()
        setVideoCover()

        val titleView = TitleView(this).also { view ->
            view.setTitleViewCallback(object : TitleViewCallback {
                override fun a() {
                    this@OfflineVideoActivity.onBackPressed()
                }
            })
        }

        vodControlView = VodControlView(this)

        val endView = EndView(this)

        videoController?.addControlComponent(
            completeView, errorView, prepareView, titleView, vodControlView, endView
        )

        exoVideoView?.apply {
            videoController?.let { setVideoController(it) }
        }
    }

    private fun initView() {
        initVideoView()
        binding.videoTitle.text = args.r
    }

    private fun setActivityToTranslucent() {
        // The translucent status bar is applied on every version except exactly API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            StatusBarUtils.setTranslucent(this)
        }
    }

    // 设置封面
    private fun setVideoCover() {
        prepareView?.c(args.q, true, true)
    }

    private fun setVideoMedia(videoMedia: String) {
        // Releases whatever was loaded before, so a second posted URL replaces the first.
        exoVideoView?.release()
        exoVideoView?.setUrl(videoMedia)
        prepareView?.apply {
            setLocalMedia(!URLUtil.isNetworkUrl(videoMedia))
            if (b()) exoVideoView?.start()
        }
    }

    override fun onBackPressedSupport() {
        // A true result means the player consumed the press. Null (no view) or false falls through
        // to the swipe-back handling.
        val fullScreen = exoVideoView?.onBackPressed()
        if (fullScreen == true) return
        super.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfflineVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setActivityToTranslucent()
        initView()
        initObserver()
        fixBug()
    }

    override fun onDestroy() {
        // Releases the player before the superclass tears the activity down.
        exoVideoView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        exoVideoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        exoVideoView?.resume()
    }

    private fun initObserver() {
        with(viewModel) {
            // Each URL posted by the view model is handed to setVideoMedia.
            videoMedia.observe(this@OfflineVideoActivity, EventObserver {
                setVideoMedia(it)
            })
        }
    }

    private fun setClickStartPlay() {
        prepareView?.setClickStartPlay { true }
    }
}
