/*
 * Collects subscriptions and unsubscribes them all once. Anything added after that is unsubscribed
 * at once rather than kept.
 */
package reactive.internal.util;

import java.util.ArrayList;
import java.util.List;
import reactive.Subscription;

/** The subscriptions a subscriber holds; unsubscribing it unsubscribes them all. */
public final class SubscriptionList implements Subscription {
    public volatile boolean unsubscribed;
    private final List<Subscription> subscriptions = new ArrayList<>();

    public void add(Subscription s) {
        synchronized (this) {
            if (!unsubscribed) {
                subscriptions.add(s);
                return;
            }
        }
        // Runs outside the lock, so a subscription's own unsubscribe never runs while holding this
        // list's monitor.
        s.unsubscribe();
    }

    @Override
    public void unsubscribe() {
        List<Subscription> list;
        synchronized (this) {
            if (unsubscribed) return;
            unsubscribed = true;
            // A snapshot taken under the lock is unsubscribed outside it; a second call returns
            // early, so each entry is unsubscribed once.
            list = new ArrayList<>(subscriptions);
            subscriptions.clear();
        }
        for (Subscription s : list) s.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }
}
