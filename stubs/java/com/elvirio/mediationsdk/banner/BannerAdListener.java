// Stand-in for the unserved ad mediation SDK: only the members this app calls. No ad ever loads,
// shows or pays.
package com.elvirio.mediationsdk.banner;

import android.view.View;

public interface BannerAdListener {

    void onAdReady(View view);

    void onAdClicked();

    void onAdFailed(String error);
}
