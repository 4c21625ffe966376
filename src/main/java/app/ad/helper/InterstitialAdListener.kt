package app.ad.helper

/**
 * Only the readiness callback does anything. It writes straight to AdHelper, so a false report
 * clears the flag.
 */
class InterstitialAdListener(private val adHelper: AdHelper) : c.b.a.i.a {

    override fun a(adScene: c.b.a.k.d.b) {
    }

    override fun b(adScene: c.b.a.k.d.b) {
    }

    override fun c(adScene: c.b.a.k.d.b) {
    }

    override fun a(adScene: c.b.a.k.d.b, adError: c.b.a.k.b.a) {
    }

    // Availability of the interstitial ad
    override fun a(ready: Boolean) {
        adHelper.isInterstitialAdReady = ready
    }

}
