/*
 * Plays video through an ExoPlayerBackend, which the base view creates through the nested factory
 * installed in the constructor. Options such as the media source, cache flag, load control,
 * renderers factory and track selector are kept in fields until the base view asks for them.
 * prepareDataSource hands the media source to the backend, and setInitOptions passes the other
 * three options to the new backend. setUrl builds the MediaSource as soon as it is called, so
 * setCacheEnable has to come before it.
 */
package com.tormetra.activity.animate.video.widget.videoview

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelector
import player.ExoPlayerBackend
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.PlayerFactory

/**
 * 基于 exo 的视频播放器
 */

class ExoVideoView : BaseVideoView<ExoPlayerBackend> {
    private var mediaSource: MediaSource? = null
    private var cacheEnabled = false
    private var loadControl: LoadControl? = null
    private var renderersFactory: RenderersFactory? = null
    private var trackSelector: TrackSelector? = null
    /**
     * Created on first use, from the view's context.
     */
    private val mHelper: ExoMediaSourceHelper by lazy { ExoMediaSourceHelper.getInstance(context) }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Installs the factory the base view uses to create its player, so mMediaPlayer is an
        // ExoPlayerBackend.
        setPlayerFactory(ExoPlayerFactory())
    }

    /**
     * 是否启用缓存
     */
    fun setCacheEnable(enable: Boolean) {
        cacheEnabled = enable
    }

    fun setMediaSource(mediaSource: MediaSource) {
        this.mediaSource = mediaSource
    }

    fun setLoadControl(loadControl: LoadControl) {
        this.loadControl = loadControl
    }

    fun setRenderersFactory(renderersFactory: RenderersFactory) {
        this.renderersFactory = renderersFactory
    }

    fun setTrackSelector(trackSelector: TrackSelector) {
        this.trackSelector = trackSelector
    }

    override fun setUrl(url: String) {
        setUrl(url, null)
    }

    override fun setUrl(url: String, headers: Map<String, String>?) {
        // Reads cacheEnabled now, so a later setCacheEnable does not change this source; the
        // result replaces any source given earlier through setMediaSource.
        mediaSource = mHelper.getMediaSource(url, headers, cacheEnabled)
    }

    override fun isInPlaybackState(): Boolean {
        // The player counts as in a playback state only when it exists and the state is none of
        // -1, 0, 2 or 8.
        return mMediaPlayer != null &&
                mCurrentPlayState != -1 &&
                mCurrentPlayState != 0 &&
                mCurrentPlayState != 2 &&
                mCurrentPlayState != 8
    }

    override fun isPlaying(): Boolean {
        return isInPlaybackState() && mMediaPlayer.isPlaying
    }

    override fun prepareDataSource(): Boolean {
        // With no source from setUrl or setMediaSource this yields false; otherwise the source
        // goes to the backend and the inner return leaves the method with true.
        return mediaSource?.let {
            mMediaPlayer.setDataSource(it)
            return true
        } ?: false
    }

    override fun setInitOptions() {
        super.setInitOptions()
        (mMediaPlayer as ExoPlayerBackend?)?.apply {
            setLoadControl(loadControl)
            setRenderersFactory(renderersFactory)
            setTrackSelector(trackSelector)
        }
    }

    override fun onCompletion() {
        // Clears keep-screen-on first, then sets play state 5.
        mPlayerContainer.keepScreenOn = false
        setPlayState(5)
    }


    /**
     * 创建 [ExoPlayerBackend] 的 [PlayerFactory]
     */
    class ExoPlayerFactory : PlayerFactory<ExoPlayerBackend>() {

        override fun createPlayer(context: Context): ExoPlayerBackend {
            return ExoPlayerBackend(context)
        }
    }
}
