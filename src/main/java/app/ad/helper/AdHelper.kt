package app.ad.helper

import android.app.Activity
import android.view.ViewGroup
import com.elvirio.mediationsdk.banner.BannerAd

class AdHelper {

    var isRewardAdReady = false

    var isInterstitialAdReady = false

    var bannerAd: BannerAd? = null

    /**
     * Every construction replaces the shared instance, including the one the companion creates.
     */
    init {
        instance = this
    }

    /**
     * Shows only when the SDK check and the listener-reported flag both agree.
     */
    fun showInterstitialAd() {
        val ready = c.b.a.g.a.l().d("")
        if (ready && isInterstitialAdReady) {
            c.b.a.g.a.l().a("", "")
        }
    }

    fun showRewardAd() {
        val ready = c.b.a.g.a.l().e("")
        if (ready && isRewardAdReady) {
            c.b.a.g.a.l().b("", "")
        }
    }

    /**
     * The old banner is released and the field replaced, so at most one banner is held at a time.
     */
    fun loadAndShowBannerAd(activity: Activity, adBanner: ViewGroup) {
        // Release the previous banner before creating a new one
        bannerAd?.a?.b()
        bannerAd = BannerAd(activity,  "7242", BannerAdCallback(adBanner))
        bannerAd?.a?.o = c.b.a.e.a.BANNER
        bannerAd?.a?.b(c.b.a.g.a.c.MANUAL)
        bannerAd?.a?.a(true)
    }


    companion object {
        var instance = AdHelper()
    }


}
