package app.ad.helper

/**
 * Both listeners share the AdHelper passed in here.
 */
class AdInitCallback(private val adHelper: AdHelper) : c.b.a.b {
    /**
     * Initialization errors are ignored, and no listener is registered.
     */
    override fun onError(error: c.b.a.k.b.a) {}

    // Registers the reward and interstitial listeners once the SDK is ready
    override fun onSuccess() {
        c.b.a.g.a.l().a(
            "",
            RewardAdListener(
                adHelper
            )
        )
        c.b.a.g.a.l().a(
            "",
            InterstitialAdListener(
                adHelper
            )
        )
    }
}
