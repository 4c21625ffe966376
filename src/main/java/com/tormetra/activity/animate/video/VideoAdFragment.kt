/*
 * Shows a blocking ad over the player and lets the viewer close it only once a countdown has run.
 * onViewCreated wires the back, close and buy buttons, then takes the ad for the current play
 * count. An image ad is loaded at once. A video ad is downloaded on the IO dispatcher into a cache
 * file and, if that succeeds, is played muted from the file on the main thread. startCountdown
 * runs alongside either path and is the only code that enables the close background; the video
 * view is paused, resumed and released with the fragment's lifecycle.
 */
package com.tormetra.activity.animate.video

import ads.AdModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.ApiResult
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.AppApplication
import com.tormetra.databinding.PlayerAdViewBinding
import db.VideoRepository
import extensions.hide
import extensions.openWebsite
import extensions.show
import extensions.throttleClick
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import player.AdVideoController
import java.io.File

/**
 * The ad that blocks the player at the play counts the ad config names (AdModel.getAdAt): its
 * image, or its video played muted, closable once its countdown has run. Closing it plays the
 * episode ([onClose]); its buy button opens the purchase ([onClickBuy]).
 */
class VideoAdFragment(
    private val onClose: () -> Unit,
    private val onClickBuy: (args: PurchaseArgs) -> Unit
) : Fragment() {

    private val adModel by inject<AdModel>()
    private val videoRepo by inject<VideoRepository>()

    private var _binding: PlayerAdViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: PlayerAdViewBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PlayerAdViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every touch stays on the ad, so the player underneath can't be reached.
        binding.root.setOnTouchListener { v, _ -> v.performClick(); true }
        binding.back.throttleClick(200L) { requireActivity().onBackPressed() }
        // Starts disabled so the close click below cannot fire until startCountdown enables it.
        binding.bgClose.isEnabled = false
        binding.bgClose.throttleClick(200L) {
            // Pops this fragment before calling onClose, so the callback runs with the ad already
            // off the back stack.
            parentFragmentManager.popBackStack()
            onClose()
        }
        binding.playerAdBuyButton.throttleClick(200L) {
            AppApplication.instance.eventManager.trackUnlock(AD_EVENT)
            onClickBuy(PurchaseArgs().apply { source = AD_EVENT })
        }

        // A null ad leaves the link empty and shows neither image nor video, and it counts down
        // from 0, so closing is enabled straight away.
        val ad = adModel.getAdAt(adModel.count)
        val link = ad?.link.orEmpty()
        val image = ad?.ad_img
        val video = ad?.adVideo
        // An image wins when both are set; the video is used only when the image is null or empty.
        if (!image.isNullOrEmpty()) {
            ImageLoader.loadImage(requireContext(), image, adModel.getImageOption(image)).into(binding.ivAdView)
            binding.ivAdView.throttleClick(200L) { requireContext().openWebsite(link) }
        } else if (!video.isNullOrEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                videoRepo.downloadVideo(video, AD_VIDEO_CACHE_FILE).collect {
                    // Only a Success whose data is true starts playback; any other result leaves
                    // the video view idle.
                    if (it is ApiResult.Success && it.data) withContext(Dispatchers.Main) { setVideoAd(link) }
                }
            }
        }
        startCountdown(ad?.countdown ?: 0)
    }

    private fun setVideoAd(link: String) = binding.videoAdView.run {
        val controller = AdVideoController(requireContext())
        controller.setMediaPlayer(this)
        controller.throttleClick(200L) { requireContext().openWebsite(link) }
        setVideoController(controller)
        // Plays the local copy that downloadVideo wrote under the same cache file name, not the
        // remote address.
        setUrl(File(requireContext().cacheDir, AD_VIDEO_CACHE_FILE).toURI().toString())
        isMute = true
        start()
    }

    /** Counts the seconds down on the close mark, then lets the ad be closed. */
    private fun startCountdown(seconds: Int) = viewLifecycleOwner.lifecycleScope.launch {
        // For example, a countdown of 3 shows 3, 2 and 1 a second apart, and closing is enabled
        // after about three seconds; zero or a negative value skips the loop.
        for (left in seconds downTo 1) {
            binding.tvClose.text = left.toString()
            delay(1000)
        }
        binding.tvClose.hide()
        binding.ivClose.show()
        binding.bgClose.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        binding.videoAdView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoAdView.resume()
    }

    override fun onDestroyView() {
        // Released before super.onDestroyView and before the binding is cleared, while the view
        // can still be reached.
        binding.videoAdView.release()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val AD_VIDEO_CACHE_FILE = "player_video_block_ad.m3u8"
        private const val AD_EVENT = "影片廣告-動畫播放"
    }
}
