// Stand-in for the unserved ad mediation SDK: only the members this app calls. No ad ever loads,
// shows or pays.
package com.elvirio.mediationsdk.interstitial;

import com.elvirio.mediationsdk.utils.error.Error;
import com.elvirio.mediationsdk.utils.model.Scene;

public interface InterstitialAdListener {

    void onInterstitialAdAvailabilityChanged(boolean available);

    void onInterstitialAdShowed(Scene scene);

    void onInterstitialAdClicked(Scene scene);

    void onInterstitialAdClosed(Scene scene);

    void onInterstitialAdShowFailed(Scene scene, Error error);
}
