/*
 * Once the mediation SDK reports successful initialization, registers rewarded-video and
 * interstitial listeners that write readiness into the given AdHelper.
 */
package app.ad.helper

import com.elvirio.mediationsdk.InitCallback
import com.elvirio.mediationsdk.core.MediationManager
import com.elvirio.mediationsdk.utils.error.Error

class AdInitCallback(private val adHelper: AdHelper) : InitCallback {
    /**
     * A failed init registers nothing, so neither listener ever updates the helper.
     */
    override fun onError(error: Error) {}

    // Registers the reward and interstitial listeners once the SDK is ready
    override fun onSuccess() {
        MediationManager.getInstance().setRewardedVideoListener(
            "",
            RewardAdListener(
                adHelper
            )
        )
        MediationManager.getInstance().setInterstitialAdListener(
            "",
            InterstitialAdListener(
                adHelper
            )
        )
    }
}
