/*
 * Mirrors the SDK's interstitial availability, both true and false, into
 * AdHelper.isInterstitialAdReady, which showInterstitialAd checks; show, click, close and failure
 * events arrive but are ignored.
 */
package app.ad.helper

import com.elvirio.mediationsdk.utils.error.Error
import com.elvirio.mediationsdk.utils.model.Scene

class InterstitialAdListener(private val adHelper: AdHelper) : com.elvirio.mediationsdk.interstitial.InterstitialAdListener {

    override fun onInterstitialAdShowed(adScene: Scene) {
    }

    override fun onInterstitialAdClicked(adScene: Scene) {
    }

    override fun onInterstitialAdClosed(adScene: Scene) {
    }

    override fun onInterstitialAdShowFailed(adScene: Scene, adError: Error) {
    }

    // Availability of the interstitial ad
    override fun onInterstitialAdAvailabilityChanged(ready: Boolean) {
        adHelper.isInterstitialAdReady = ready
    }

}
