// Stand-in for the unserved ad mediation SDK: only the members this app calls. No ad ever loads,
// shows or pays.
package com.elvirio.mediationsdk.banner;

import android.app.Activity;

public class BannerAd {

    private final BannerAdListener listener;

    public BannerAd(Activity activity, String placementId, BannerAdListener listener) {
        this.listener = listener;
    }

    /** There is never an ad to fill the banner: the listener hears that the load failed. */
    public void loadAd() {
        listener.onAdFailed("No ad available");
    }

    public void destroy() {
    }
}
