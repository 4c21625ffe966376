/*
 * Holds one lazily created scheduler bound to the Android main looper, so actions scheduled on it
 * run on the main thread.
 */
package reactive.android;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import reactive.Scheduler;
import reactive.plugins.Plugins;

public final class AndroidSchedulers {
    public static final AtomicReference<AndroidSchedulers> instanceRef = new AtomicReference<>();
    public final Scheduler mainThreadScheduler;

    public AndroidSchedulers() {
        if (Plugins.INSTANCE.get() == null) {
            throw null;
        }
        this.mainThreadScheduler = new HandlerScheduler(Looper.getMainLooper());
    }


    public static Scheduler mainThread() {
        AndroidSchedulers current = instanceRef.get();
        if (current == null) {
            // If threads race, each may build an instance, but only the first one stored is kept.
            // All callers then re-read and return that instance.
            instanceRef.compareAndSet(null, new AndroidSchedulers());
            current = instanceRef.get();
        }
        return current.mainThreadScheduler;
    }
}
