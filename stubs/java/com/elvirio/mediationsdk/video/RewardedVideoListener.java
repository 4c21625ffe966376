// Stand-in for the unserved ad mediation SDK: only the members this app calls. No ad ever loads,
// shows or pays.
package com.elvirio.mediationsdk.video;

import com.elvirio.mediationsdk.utils.error.Error;
import com.elvirio.mediationsdk.utils.model.Scene;

public interface RewardedVideoListener {

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdShowed(Scene scene);

    void onRewardedVideoAdClicked(Scene scene);

    void onRewardedVideoAdClosed(Scene scene);

    void onRewardedVideoAdStarted(Scene scene);

    void onRewardedVideoAdEnded(Scene scene);

    void onRewardedVideoAdRewarded(Scene scene);

    void onRewardedVideoAdShowFailed(Scene scene, Error error);
}
