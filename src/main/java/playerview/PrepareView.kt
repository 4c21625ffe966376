package playerview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoModel
import image.ImageLoader
import xyz.doikki.videoplayer.controller.ControlWrapper
import java.io.File

/**
 * DKPlayer's prepare view (cover, start button, loading, mobile data warning) with the episode's
 * cover: a downloaded one from its file, an encrypted one through the image decoder.
 */
class PrepareView(context: Context, private val videoModel: VideoModel) :
    xyz.doikki.videocontroller.component.PrepareView(context) {

    /** What a tap on the cover tells the screen: the gesture hint is due, or play was asked. */
    interface Callback {
        fun onStart()
        fun onPlay()
    }

    private var callback: Callback? = null
    private var wrapper: ControlWrapper? = null

    /** The start button and the dim mask over the cover, put away while the gesture hint shows. */
    val startButton: View? get() = findViewById(R.id.start_play)
    val mask = View(context).apply { setBackgroundColor(Color.argb(60, 0, 0, 0)) }.also { (getChildAt(0) as ViewGroup).addView(it, 1) }

    override fun attach(controlWrapper: ControlWrapper) {
        super.attach(controlWrapper)
        wrapper = controlWrapper
    }

    fun setCover(url: String, encrypt: Boolean?, isLocal: Boolean) {
        ImageLoader.with(context).load(if (isLocal) File(url) else url, encrypt).into(findViewById<ImageView>(R.id.thumb))
    }

    fun setClickStartCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * A tap on the cover starts playing only when [canPlay]. With a callback set, the first tap
     * shows the gesture hint instead, and every later one tells [Callback.onPlay].
     */
    fun setClickStartPlay(canPlay: Boolean) {
        if (canPlay) setClickStart() else setOnClickListener(null)
        val callback = callback ?: return
        setOnClickListener {
            if (videoModel.isPlayBlocked()) {
                startButton?.visibility = GONE
                mask.visibility = GONE
                callback.onStart()
            } else {
                callback.onPlay()
                if (canPlay) wrapper?.start()
            }
        }
    }

    /** A local file plays with no mobile data warning. */
    fun setLocalMedia(isLocal: Boolean) {
        if (isLocal) findViewById<View>(R.id.net_warning_layout).visibility = GONE
    }
}
