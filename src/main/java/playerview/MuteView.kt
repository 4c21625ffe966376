package playerview

import android.content.Context
import android.view.Gravity
import android.view.animation.Animation
import android.widget.ImageView
import com.tormetra.R

/**
 * The sound button at the player's left, shown with the controls: a tap mutes or unmutes the
 * player and tells [onMute].
 */
class MuteView(context: Context, private val onMute: (Boolean) -> Unit) : ControlComponent(context) {

    private val button = ImageView(context).apply {
        setImageResource(R.drawable.dkplayer_ic_action_volume_up)
        setOnClickListener {
            val isMute = controlWrapper?.isMute != true
            controlWrapper?.setMute(isMute)
            setImageResource(if (isMute) R.drawable.dkplayer_ic_action_volume_off else R.drawable.dkplayer_ic_action_volume_up)
            onMute(isMute)
        }
    }

    init {
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.START))
        visibility = GONE
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        visibility = if (isVisible) VISIBLE else GONE
    }
}
