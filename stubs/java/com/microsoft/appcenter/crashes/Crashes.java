// Stand-in for the unserved App Center Crashes: only the members this app calls; nothing is reported.
package com.microsoft.appcenter.crashes;

public final class Crashes {

    private Crashes() {
    }

    public static void setEnabled(boolean enabled) {
    }
}
