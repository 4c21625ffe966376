package playerview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoModel
import com.tormetra.activity.animate.video.VideoModel.PlaySpeed

/**
 * The player's top bar, shown with the controls: the mute mark and the speed playing. A tap on the
 * speed asks the screen for another one, telling whether the player is in full screen.
 */
class TitleView(context: Context, videoModel: VideoModel) : ControlComponent(context) {

    interface TitleViewCallback {
        fun onTitleAction(playSpeed: PlaySpeed, useDefaultSpeed: Boolean)
    }

    private var callback: TitleViewCallback? = null
    private var playSpeed = PlaySpeed.SPEED_1_0
    private val muteMark = ImageView(context).apply {
        setImageResource(R.drawable.dkplayer_ic_action_volume_off)
        visibility = GONE
    }
    private val speedText = TextView(context).apply {
        setTextColor(Color.WHITE)
        text = playSpeed.label
        setOnClickListener { callback?.onTitleAction(playSpeed, controlWrapper?.isFullScreen == true) }
    }

    init {
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(muteMark)
            addView(speedText)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        visibility = GONE
    }

    fun setTitleViewCallback(callback: TitleViewCallback) {
        this.callback = callback
    }

    /** Plays at [speed] and shows it. */
    fun setSpeed(speed: PlaySpeed) {
        playSpeed = speed
        controlWrapper?.setSpeed(speed.speed)
        speedText.text = speed.label
    }

    fun setMute(isMute: Boolean) {
        muteMark.visibility = if (isMute) VISIBLE else GONE
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        visibility = if (isVisible) VISIBLE else GONE
    }
}
