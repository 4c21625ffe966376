// Stand-in for the unserved Google Analytics SDK (play-services-analytics): only the members this
// app calls. Hits are built as the SDK builds them and then dropped: nothing is sent.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void set(String key, String value) {
    }

    public void send(Map<String, String> hit) {
    }
}
