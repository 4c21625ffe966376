package com.tormetra.activity.comic.reader.ui.fragment

import com.tormetra.R
import com.tormetra.activity.animate.video.widget.videoview.ExoVideoView
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Plays the reader's video ad again each time it ends, until the ad is closed.
 */
class PlayStateListener(private val fragment: ReaderAdFragment) : BaseVideoView.OnStateChangeListener {

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun onPlayStateChanged(playState: Int) {
        if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED)
            fragment.view?.findViewById<ExoVideoView>(R.id.reader_video_ad_view)?.replay(false)
    }
}
