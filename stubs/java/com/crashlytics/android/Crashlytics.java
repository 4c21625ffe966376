// Stand-in for the unserved Crashlytics (Fabric) crash SDK: only the member this app calls;
// nothing is reported.
package com.crashlytics.android;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
    }
}
