package app.ad.helper

class RewardAdListener(private val helper: AdHelper) : c.b.a.l.a {

    // Availability of the reward ad; only a ready state is recorded
    override fun a(ready: Boolean) {
        // A false report leaves the flag as it was, so showRewardAd still depends on the SDK's own
        // check.
        if (ready) {
            helper.isRewardAdReady = ready
        }
    }

    override fun b(adScene: c.b.a.k.d.b) {
    }

    override fun c(adScene: c.b.a.k.d.b) {
    }

    override fun d(adScene: c.b.a.k.d.b) {
    }

    override fun e(adScene: c.b.a.k.d.b) {
    }

    override fun f(adScene: c.b.a.k.d.b) {
    }

    override fun a(adScene: c.b.a.k.d.b) {
    }

    override fun a(adScene: c.b.a.k.d.b, adError: c.b.a.k.b.a) {
    }
}
