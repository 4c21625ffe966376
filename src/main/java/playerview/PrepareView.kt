package playerview

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoModel
import image.ImageLoader
import java.io.File

/**
 * DKPlayer's prepare view (cover, start button, loading, mobile data warning) with the episode's
 * cover: a downloaded one from its file, an encrypted one through the image decoder.
 */
class PrepareView(context: Context, videoModel: VideoModel) :
    xyz.doikki.videocontroller.component.PrepareView(context) {

    fun setCover(url: String, encrypt: Boolean, isLocal: Boolean) {
        ImageLoader.with(context).load(if (isLocal) File(url) else url, encrypt).into(findViewById<ImageView>(R.id.thumb))
    }

    /** A tap on the cover starts playing only when [canPlay]. */
    fun setClickStartPlay(canPlay: Boolean) {
        if (canPlay) setClickStart() else setOnClickListener(null)
    }

    /** A local file plays with no mobile data warning. */
    fun setLocalMedia(isLocal: Boolean) {
        if (isLocal) findViewById<View>(R.id.net_warning_layout).visibility = GONE
    }
}
