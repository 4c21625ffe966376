// Stand-in for the unserved ad mediation SDK: only the members this app calls. No ad ever loads,
// shows or pays.
package com.elvirio.mediationsdk.core;

import com.elvirio.mediationsdk.interstitial.InterstitialAdListener;
import com.elvirio.mediationsdk.video.RewardedVideoListener;

public final class MediationManager {

    private static final MediationManager INSTANCE = new MediationManager();

    private MediationManager() {
    }

    public static MediationManager getInstance() {
        return INSTANCE;
    }

    /** Nothing is ever loaded, so nothing is ready. */
    public boolean isInterstitialAdReady(String placementId) {
        return false;
    }

    public void showInterstitialAd(String placementId, String scene) {
    }

    public boolean isRewardedVideoReady(String placementId) {
        return false;
    }

    public void showRewardedVideo(String placementId, String scene) {
    }

    /** The listener hears at once that no ad is available. */
    public void setInterstitialAdListener(String placementId, InterstitialAdListener listener) {
        listener.onInterstitialAdAvailabilityChanged(false);
    }

    public void setRewardedVideoListener(String placementId, RewardedVideoListener listener) {
        listener.onRewardedVideoAvailabilityChanged(false);
    }
}
