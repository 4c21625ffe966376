/*
 * Holds a shared subscription that always reports itself unsubscribed and ignores unsubscribe; the
 * class itself can't be instantiated.
 */
package reactive.subscriptions;

import reactive.Subscription;

public final class Subscriptions {
    /** A subscription that is already unsubscribed. */
    public static final Subscription UNSUBSCRIBED = new Subscription() {
        @Override
        public void unsubscribe() {
        }

        @Override
        public boolean isUnsubscribed() {
            return true;
        }
    };

    private Subscriptions() {
    }
}
