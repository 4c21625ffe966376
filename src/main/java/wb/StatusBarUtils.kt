/*
 * Lets an activity's content draw behind a transparent status bar, offered both as an object
 * method and as an Activity extension.
 */
package wb

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Draws the activity under a transparent status bar. */
object StatusBarUtils {

    @Suppress("DEPRECATION")
    fun setTranslucent(activity: Activity) {
        // Lays content out under the status bar, which itself stays shown.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}

fun Activity.setTranslucent() = StatusBarUtils.setTranslucent(this)
