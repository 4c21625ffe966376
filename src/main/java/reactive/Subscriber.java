/*
 * Base subscriber that also tracks backpressure demand. Until a Producer is set, request adds into
 * requested, which starts at the sentinel Long.MIN_VALUE. setProducer then forwards the saved
 * amount, or Long.MAX_VALUE when nothing was requested. A subscriber that has a parent and has
 * made no requests of its own passes the producer up to the parent instead. The subscription list
 * can be shared with the parent.
 */
package reactive;

import reactive.internal.util.SubscriptionList;

public abstract class Subscriber<T> implements Observer<T>, Subscription {
    public final Subscriber<?> parent;
    public Producer producer;
    /**
     * Long.MIN_VALUE means request was never called. Any real total is 0 or more.
     */
    public long requested = Long.MIN_VALUE;
    public final SubscriptionList subscriptions;

    public Subscriber() {
        this(null, false);
    }

    /**
     * With shareSubscriptions true and a non-null op, both subscribers hold the very same list
     * object, so unsubscribing either one affects the other.
     */
    public Subscriber(Subscriber<?> op, boolean shareSubscriptions) {
        this.parent = op;
        if (!shareSubscriptions || op == null) {
            this.subscriptions = new SubscriptionList();
        } else {
            this.subscriptions = op.subscriptions;
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.subscriptions.unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }

    public final void request(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }
        Producer producerToRequestFrom;
        synchronized (this) {
            if (this.producer != null) {
                producerToRequestFrom = this.producer;
            } else {
                long r = this.requested;
                if (r == Long.MIN_VALUE) {
                    this.requested = n;
                    return;
                }
                // Example: with r = Long.MAX_VALUE - 1 and n = 5, the sum wraps to a negative
                // number, so total is clamped to Long.MAX_VALUE.
                long total = r + n;
                if (total < 0) {
                    total = Long.MAX_VALUE;
                }
                this.requested = total;
                return;
            }
        }
        // The call happens outside the lock, so producer code never runs while this subscriber is
        // locked.
        producerToRequestFrom.request(n);
    }

    public void setProducer(Producer producer) {
        long toRequest;
        boolean passToSubscriber = false;
        synchronized (this) {
            toRequest = this.requested;
            this.producer = producer;
            // The producer passes up only when this subscriber never requested; otherwise its own
            // saved demand is used.
            if (this.parent != null && toRequest == Long.MIN_VALUE) {
                passToSubscriber = true;
            }
        }
        if (passToSubscriber) {
            this.parent.setProducer(this.producer);
        } else if (toRequest == Long.MIN_VALUE) {
            // No demand was recorded and there is no parent to defer to, so the request is
            // unbounded.
            this.producer.request(Long.MAX_VALUE);
        } else {
            this.producer.request(toRequest);
        }
    }
}
