package playerview

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

/**
 * A control the player's controller holds over the video: it gets the controller's wrapper and
 * the play states; what a control doesn't follow does nothing.
 */
abstract class ControlComponent(context: Context) : FrameLayout(context), IControlComponent {

    protected var controlWrapper: ControlWrapper? = null

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {}

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
