/*
 * Holds stateless view helpers for dp conversion, height expand and collapse animations, and the
 * status bar height lookup.
 */
package app.network

import android.content.Context
import android.view.View
import android.view.animation.Animation

object ViewUtils {

    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // toInt truncates, so 10 dp at density 2.75 gives 27.5, which is returned as 27.
        return (dp * density).toInt()
    }

    fun expandView(v: View) {
        // The parent must be a View that has already been laid out, because its width sets the
        // measuring width and the cast fails on a null parent.
        val widthSpec = View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        v.measure(widthSpec, heightSpec)
        val targetHeight = v.measuredHeight
        // Set to 1 before the view becomes visible, so it starts nearly closed when shown.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val animation: Animation = ExpandAnimation(v, targetHeight)
        animation.duration = 200
        v.startAnimation(animation)
    }

    fun collapseView(v: View) {
        val initialHeight = v.measuredHeight
        val animation: Animation = CollapseAnimation(v, initialHeight)
        animation.duration = 200
        v.startAnimation(animation)
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.applicationContext.resources.getIdentifier(
                "status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen is absent, and the result then stays at 0.
        if (resourceId > 0) {
            result = context.applicationContext.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
