/*
 * Places a loaded banner view into the ad_container inside the given host view group, then shows
 * the host and its close button. The host is hidden when loading fails, when attaching the view
 * throws, or when the close button is tapped; clicks are logged as banner events.
 */
package app.ad.helper

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.elvirio.mediationsdk.banner.BannerAdListener
import com.tormetra.R
import com.tormetra.app.AppApplication

class BannerAdCallback( private val adBanner: ViewGroup): BannerAdListener{

    override fun onAdReady(view: View) {
        val adContainer: FrameLayout = adBanner.findViewById(R.id.ad_container)
        val closeAdButtonLayout: ImageView = adBanner.findViewById(R.id.btn_close_ad)
        closeAdButtonLayout?.setOnClickListener {
            adBanner.visibility = View.INVISIBLE
        }
        try {
            // The ad view may still be attached to a previous container
            if (view.parent != null) {
                (view.parent as ViewGroup).removeAllViews()
            }
            // Clearing the container first keeps only one banner inside it.
            adContainer.removeAllViews()
            adContainer.addView(view)
            adBanner.visibility = View.VISIBLE
            closeAdButtonLayout.visibility = View.VISIBLE
        } catch (exception: Exception) {
            adBanner.visibility = View.INVISIBLE
            closeAdButtonLayout.visibility = View.INVISIBLE
        }
    }

    override fun onAdClicked() {
        AppApplication.instance.eventManager.logAdClick("banner")
    }

    override fun onAdFailed(error: String) {
        adBanner.visibility = View.INVISIBLE
    }


}
