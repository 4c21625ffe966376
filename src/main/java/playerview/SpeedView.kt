/*
 * Builds a vertical list with one row per play speed, pinned to the right edge. It stays hidden
 * until reset opens it, and the controller's hide signal closes it.
 */
package playerview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.tormetra.activity.animate.video.VideoModel.PlaySpeed

/**
 * The speeds listed over the player's right side in full screen; a tap hands the speed on and
 * closes the list.
 */
class SpeedView(context: Context, private val onSpeed: (PlaySpeed) -> Unit) : ControlComponent(context) {

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 0x99 alpha over black is about 60% opacity; toInt keeps the high bits as a negative
            // Int.
            setBackgroundColor(0x99000000.toInt())
            PlaySpeed.values().forEach { speed ->
                addView(TextView(context).apply {
                    setTextColor(Color.WHITE)
                    setPadding(40, 20, 40, 20)
                    text = speed.label
                    setOnClickListener {
                        // Hides the whole list, not only this row, before handing on the speed, so
                        // a choice closes it.
                        this@SpeedView.visibility = GONE
                        onSpeed(speed)
                    }
                })
            }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        visibility = GONE
    }

    /** Opens the list afresh. */
    fun reset() {
        visibility = VISIBLE
        // Raised above the other controls so its rows get the taps.
        bringToFront()
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // Only hides: controls appearing don't reopen the list, only reset does.
        if (!isVisible) visibility = GONE
    }
}
