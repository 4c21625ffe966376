package player

import android.content.Context
import com.google.android.exoplayer2.source.MediaSource
import xyz.doikki.videoplayer.exo.ExoMediaPlayer

/**
 * The player ExoVideoView creates: DKPlayer's ExoPlayer backend, which also takes a ready media source.
 */
class ExoPlayerBackend(context: Context) : ExoMediaPlayer(context) {
    fun setDataSource(source: MediaSource) {
        mMediaSource = source
    }
}
