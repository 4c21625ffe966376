/*
 * Callbacks for a rewarded video instance's lifecycle, each keyed by instance id: load success or
 * failure, shown or show failure, click, playback start and end, reward, close, and a generic
 * named event. Both failure callbacks carry an ElviRioError.
 */
package app.ad.reward;

import app.ad.error.ElviRioError;

public interface RewardedVideoListener {

    void onRewardedVideoAdLoadSuccess(String instanceId);

    void onVideoAdEvent(String instanceId, String event);

    void onRewardedVideoAdLoadFailed(String instanceId, ElviRioError error);

    void onRewardedVideoAdShowed(String instanceId);

    void onRewardedVideoAdShowFailed(String instanceId, ElviRioError error);

    void onRewardedVideoAdClicked(String instanceId);

    void onRewardedVideoAdStarted(String instanceId);

    void onRewardedVideoAdEnded(String instanceId);

    void onRewardedVideoAdRewarded(String instanceId);

    void onRewardedVideoAdClosed(String instanceId);

}
