/*
 * Abstract source of workers. Each Worker runs actions now or after a delay, and it is also a
 * Subscription, so the whole worker can be cancelled.
 */
package reactive;

import java.util.concurrent.TimeUnit;

import reactive.functions.Action0;

public abstract class Scheduler {
    // Reads the drift tolerance property; the value is not kept.
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx.scheduler.drift-tolerance", 15));
    }

    public abstract Worker createWorker();

    public static abstract class Worker implements Subscription {
        public abstract Subscription schedule(Action0 action);

        /**
         * The returned handle cancels this one action only.
         */
        public abstract Subscription scheduleDelayed(Action0 action, long delayTime, TimeUnit unit);
    }

}
