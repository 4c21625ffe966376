/*
 * Holds the app's ad readiness flags and current banner, and shows an interstitial or rewarded ad
 * only when both the mediation SDK and the flag set by the listeners report ready. Building an
 * instance replaces the shared companion instance, so the last one built is the one others reach.
 */
package app.ad.helper

import android.app.Activity
import android.view.ViewGroup
import com.elvirio.mediationsdk.banner.BannerAd
import com.elvirio.mediationsdk.core.MediationManager

class AdHelper {

    var isRewardAdReady = false

    var isInterstitialAdReady = false

    var bannerAd: BannerAd? = null

    init {
        instance = this
    }

    fun showInterstitialAd() {
        val ready = MediationManager.getInstance().isInterstitialAdReady("")
        // Both checks must pass: the SDK's own readiness and the flag written by the listener.
        if (ready && isInterstitialAdReady) {
            MediationManager.getInstance().showInterstitialAd("", "")
        }
    }

    fun showRewardAd() {
        val ready = MediationManager.getInstance().isRewardedVideoReady("")
        if (ready && isRewardAdReady) {
            MediationManager.getInstance().showRewardedVideo("", "")
        }
    }

    fun loadAndShowBannerAd(activity: Activity, adBanner: ViewGroup) {
        // Release the previous banner before creating a new one
        bannerAd?.destroy()
        bannerAd = BannerAd(activity,  "7242", BannerAdCallback(adBanner))
        bannerAd?.loadAd()
    }


    companion object {
        var instance = AdHelper()
    }


}
