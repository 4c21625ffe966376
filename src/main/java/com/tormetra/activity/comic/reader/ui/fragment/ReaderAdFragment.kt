package com.tormetra.activity.comic.reader.ui.fragment

import app.analytics.f
import ag.AppUtils
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.AppApplication
import com.tormetra.databinding.ReaderAdViewBinding
import extensions.hide
import extensions.setThrottleClickListener
import extensions.show
import db.VideoRepository
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiResult
import org.koin.android.ext.android.inject
import ads.AdModel
import player.AdVideoController
import java.io.File
import java.util.Timer
import java.util.TimerTask

class ReaderAdFragment(
    private val onClickBuy: (args: PurchaseArgs) -> Unit
) : Fragment() {

    companion object {
        private const val READER_AD_VIDEO_CACHE_FILE = "reader_video_block_ad.m3u8"
    }

    private val adModel by inject<AdModel>()

    private val videoRepo by inject<VideoRepository>()

    private var _binding: ReaderAdViewBinding? = null

    private var startTime: Long = 0L

    private var countdownTime: Int = 0

    private val countdownTimer = Timer()

    private val playStateListener by lazy { PlayStateListener(this) }

    private val binding: ReaderAdViewBinding
        get() = _binding!!

    var isCountdownDone: Boolean = false

    private inner class CountdownTask(val seconds: Int) : TimerTask() {
        override fun run() {
            // 计算已经过的秒数
            val currentTime = System.currentTimeMillis()
            // Elapsed whole seconds, truncated: 2,300 ms after start gives 2. A countdown of 0
            // counts as expired on the first run.
            val secondsPassed = (currentTime - startTime) / 1000
            val expired = secondsPassed >= countdownTime

            // 如果倒计时已经完成，取消当前计时器
            if (expired) {
                // A cancelled java.util.Timer cannot be scheduled again, so this fragment can run
                // only one countdown. Calling startCountdownTimer after this throws
                // IllegalStateException.
                countdownTimer.cancel()
            }

            // 更新剩余时间UI
            val currentSeconds = (startTime - currentTime) / 1000 + seconds
            updateCountdown(currentSeconds, expired)
        }
    }

    private fun <T : Drawable> getImageRequestListener() = object : RequestListener<T> {
        override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            var drawable = resource as Drawable
            if (drawable is GifDrawable) drawable = drawable
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            // Landscape images are fitted whole. Portrait or square images fill the parent and are
            // cropped.
            if (width > height) {
                binding.ivAdView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            } else {
                binding.ivAdView.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                binding.ivAdView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            return false
        }
    }


    // 获取视频广告内容
    private suspend fun getVideoAdContent(
        videoUrl: String,
        adUrl: String,
        fileName: String,
        countdown: Int
    ) {
        videoRepo.downloadVideo(videoUrl, fileName).collect {
            // Only a Success whose data is true starts playback. Other results are ignored and no
            // countdown starts.
            if (it is ApiResult.Success && it.data == true) {
                // This path is always built from READER_AD_VIDEO_CACHE_FILE, which is also the
                // fileName passed in by setAdContent.
                val filePath = File(requireContext().cacheDir, READER_AD_VIDEO_CACHE_FILE).toURI().toString()
                // The download is collected on the IO dispatcher, but views must be touched on the
                // main thread.
                withContext(Dispatchers.Main) {
                    setVideoAd(filePath, adUrl)
                    startCountdownTimer(countdown)
                }
            }
        }
    }

    private fun launchBrowser(url: String) {
        AppApplication.instance.eventManager.addEventAction(
            "影片廣告-漫畫閱讀器",
            null
        )
        AppUtils.openBrowser(requireContext(), url)
    }

    /*** 设置广告内容 */
    private fun setAdContent() {
        val index = adModel.getAdIndex()
        // An image ad takes priority over a video. If an ad has neither, nothing is shown.
        val ad = adModel.getAd(index) ?: return

        val adImg = ad.ad_img
        if (!adImg.isNullOrEmpty()) {
            // 如果封面存在，设置图片广告
            val link = ad.link ?: ""
            setImageAd(adImg, link)

            // 如果有倒计时，启动倒计时器
            ad.countdown?.let { countdown ->
                startCountdownTimer(countdown.toInt())
            }
        } else {
            // 如果封面不存在，设置视频广告
            val videoUrl: String? = ad.adVideo
            if (!videoUrl.isNullOrEmpty()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val adUrl = ad.link ?: ""
                    // A missing countdown becomes 0, which expires on the first tick.
                    val countdown = ad.countdown?.toInt() ?: 0
                    getVideoAdContent(videoUrl, adUrl, READER_AD_VIDEO_CACHE_FILE, countdown)
                }
            }
        }
    }

    // 設置圖片廣告
    private fun setImageAd(imageUrl: String, adUrl: String) {
        binding.ivMute.hide()
        // 依圖片類型載入廣告圖
        if (ImageLoader.isGif(imageUrl)) {
            ImageLoader.loadGif(requireContext(), imageUrl, adModel.getImageOption(imageUrl))
                .listener(getImageRequestListener<GifDrawable>())
                .into(binding.ivAdView)
        } else {
            ImageLoader.loadImage(requireContext(), imageUrl, adModel.getImageOption(imageUrl))
                .listener(getImageRequestListener<Drawable>())
                .into(binding.ivAdView)
        }
        // 點擊廣告，開啟連結
        binding.ivAdView.setThrottleClickListener(200L) { launchBrowser(adUrl) }
    }

    // 設置影片廣告
    fun setVideoAd(videoUrl: String, adUrl: String) {
        binding.readerVideoAdView.show()

        val controller = AdVideoController(requireContext())
        controller.setMediaPlayer(binding.readerVideoAdView)
        controller.setEnableOrientation(false)

        binding.readerVideoAdView.setVideoController(controller)
        // Releases any earlier playback before the new URL is set.
        binding.readerVideoAdView.release()
        binding.readerVideoAdView.setUrl(videoUrl)
        binding.readerVideoAdView.addOnStateChangeListener(playStateListener)
        // Video starts muted. The mute icon's selected state always mirrors isMute.
        binding.readerVideoAdView.isMute = true
        binding.ivMute.isSelected = binding.readerVideoAdView.isMute
        binding.readerVideoAdView.start()

        // 點擊廣告影片，開啟連結
        controller.setThrottleClickListener(200L) { launchBrowser(adUrl) }
        // 設置靜音
        binding.ivMute.setThrottleClickListener(200) { toggleMute() }
        binding.ivMute.show()
    }

    // 啟動倒計時器
    fun startCountdownTimer(countdownTime: Int) {
        this.countdownTime = countdownTime
        // The countdown is measured from wall-clock time, not by counting ticks.
        startTime = System.currentTimeMillis()
        countdownTimer.scheduleAtFixedRate(CountdownTask(this.countdownTime), 0, 1000)
    }

    // 切換靜音
    private fun toggleMute() {
        binding.readerVideoAdView.isMute = !binding.readerVideoAdView.isMute
        binding.ivMute.isSelected = binding.readerVideoAdView.isMute
    }

    // 更新倒計時 UI
    private fun updateCountdown(seconds: Long, expired: Boolean) {
        // The task runs on the Timer's own thread, so view changes are posted to the main thread
        // here.
        lifecycleScope.launch(Dispatchers.Main) {
            if (expired) {
                binding.ivClose.show()
                binding.tvClose.hide()
                // The close area stays disabled from onViewCreated until the countdown expires.
                binding.bgClose.isEnabled = true
                isCountdownDone = true
            } else {
                binding.tvClose.text = seconds.toString()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReaderAdViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The index is lowered only when the countdown never finished. It never drops below zero.
        if (!isCountdownDone) {
            val index = adModel.getAdIndex()
            // 倒數未完成，廣告次數減1
            if (index > 0) adModel.setAdIndex(index - 1)
        }
        binding.readerVideoAdView.release()
        countdownTimer.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.readerVideoAdView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.readerVideoAdView.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true consumes every touch on the root, so touches do not pass through to views
        // underneath.
        binding.root.setOnTouchListener { v, _ -> v.performClick(); true }
        binding.bgClose.isEnabled = false
        binding.bgClose.setThrottleClickListener(200L) { requireActivity().supportFragmentManager.popBackStack() }
        // 購買按鈕
        binding.readerAdBuyButton.setThrottleClickListener(200L) {
            AppApplication.f("視頻廣告-漫畫閱讀器")
            val args = PurchaseArgs().apply {
                source = "視頻廣告-漫畫閱讀器"
            }
            onClickBuy(args)
        }

        setAdContent()
    }
}
