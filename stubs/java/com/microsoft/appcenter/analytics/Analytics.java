// Stand-in for the unserved App Center Analytics: only the members this app calls; events go nowhere.
package com.microsoft.appcenter.analytics;

import java.util.Map;

public final class Analytics {

    private Analytics() {
    }

    public static void setEnabled(boolean enabled) {
    }

    public static void trackEvent(String name, Map<String, String> properties) {
    }
}
