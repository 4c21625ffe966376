package tip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormetra.R

/**
 * A short tip over a screen: a text shown at the top or bottom of [parent] for two seconds.
 */
object TipHelper {

    private const val DURATION_MS = 2000L

    fun show(context: Context, parent: View, text: String, gravity: Int) {
        val tip = TextView(context).apply {
            this.text = text
            setPadding(32, 16, 32, 16)
            setBackgroundColor(ContextCompat.getColor(context, R.color.t_secondary))
            setTextColor(ContextCompat.getColor(context, R.color.s_onSurface))
        }
        val popup = PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.showAtLocation(parent, gravity or Gravity.CENTER_HORIZONTAL, 0, 0)
        parent.postDelayed({ popup.dismiss() }, DURATION_MS)
    }
}
