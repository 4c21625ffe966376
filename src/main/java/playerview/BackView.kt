/*
 * Shows a back arrow that passes its taps to a registered callback, and is visible only while the
 * controls show in full screen.
 */
package playerview

import android.content.Context
import android.view.Gravity
import android.view.animation.Animation
import android.widget.ImageView
import com.tormetra.R

/**
 * The back arrow at the player's top left, shown with the controls in full screen.
 */
class BackView(context: Context) : ControlComponent(context) {

    interface BackViewCallback {
        fun onBack()
    }

    private var callback: BackViewCallback? = null

    init {
        addView(ImageView(context).apply {
            setImageResource(R.drawable.dkplayer_ic_action_arrow_back)
            // With no callback set, a tap does nothing.
            setOnClickListener { callback?.onBack() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        // Hidden until the controller first reports the controls visible.
        visibility = GONE
    }

    fun setBackViewCallback(callback: BackViewCallback) {
        this.callback = callback
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // Outside full screen, or before a wrapper is attached, the arrow stays hidden even while
        // the controls show.
        visibility = if (isVisible && controlWrapper?.isFullScreen == true) VISIBLE else GONE
    }
}
