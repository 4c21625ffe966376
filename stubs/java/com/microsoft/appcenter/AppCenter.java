// Stand-in for the unserved App Center SDK (analytics and crash reporting): only the members this
// app calls. It starts nothing and sends nothing.
package com.microsoft.appcenter;

import android.app.Application;

public final class AppCenter {

    private AppCenter() {
    }

    public static void start(Application application, String appSecret, Class<?>... services) {
    }
}
