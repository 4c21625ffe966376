package player

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * The controller of a video ad: no controls of its own, the whole frame is the ad's link.
 */
class AdVideoController(context: Context) : BaseVideoController(context) {

    override fun getLayoutId(): Int = 0
}
