/*
 * Records rewarded-video readiness into AdHelper.isRewardAdReady for showRewardAd to check; all
 * playback, click and reward events are ignored.
 */
package app.ad.helper

import com.elvirio.mediationsdk.utils.error.Error
import com.elvirio.mediationsdk.utils.model.Scene
import com.elvirio.mediationsdk.video.RewardedVideoListener

class RewardAdListener(private val helper: AdHelper) : RewardedVideoListener {

    // Availability of the reward ad; only a ready state is recorded
    override fun onRewardedVideoAvailabilityChanged(ready: Boolean) {
        // A false availability is dropped, so once set the flag stays true and only the SDK's own
        // readiness check in showRewardAd can block a show.
        if (ready) {
            helper.isRewardAdReady = ready
        }
    }

    override fun onRewardedVideoAdClicked(adScene: Scene) {
    }

    override fun onRewardedVideoAdClosed(adScene: Scene) {
    }

    override fun onRewardedVideoAdStarted(adScene: Scene) {
    }

    override fun onRewardedVideoAdEnded(adScene: Scene) {
    }

    override fun onRewardedVideoAdRewarded(adScene: Scene) {
    }

    override fun onRewardedVideoAdShowed(adScene: Scene) {
    }

    override fun onRewardedVideoAdShowFailed(adScene: Scene, adError: Error) {
    }
}
