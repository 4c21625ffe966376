/*
 * Maps touches on the banner pager to presenter calls: onRetry on press and on move, showEmpty on
 * release or cancel.
 */
package app.home

import android.view.MotionEvent
import android.view.View

class BannerTouchListener(private val bannerView: HomeBannerView) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                bannerView.presenter.onRetry()
            }

            MotionEvent.ACTION_MOVE -> {
                bannerView.presenter.onRetry()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                bannerView.presenter.showEmpty()
            }

        }
        // Returning false leaves the event unconsumed, so the pager still handles its own
        // scrolling.
        return false
    }
}
