/*
 * Provides a scheduler whose workers all queue tasks on one daemon thread, so delayed actions run
 * one at a time and never keep the JVM alive; shutdown stops that thread.
 */
package reactive.schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import reactive.Scheduler;
import reactive.Subscription;
import reactive.functions.Action0;

/** Holds the computation scheduler: timers run on one daemon thread. */
public final class Schedulers {
    public static final AtomicReference<Schedulers> INSTANCE = new AtomicReference<>();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "reactive-computation");
        thread.setDaemon(true);
        return thread;
    });

    public final Scheduler scheduler = new Scheduler() {
        @Override
        public Worker createWorker() {
            return new Worker() {
                // Volatile, so a flag set on another thread is seen by the executor thread before
                // it runs a queued task.
                private volatile boolean unsubscribed;

                @Override
                public Subscription schedule(Action0 action) {
                    // Zero delay on the same executor, so the action still runs after tasks that
                    // are already due.
                    return scheduleDelayed(action, 0, TimeUnit.MILLISECONDS);
                }

                @Override
                public Subscription scheduleDelayed(Action0 action, long delayTime, TimeUnit unit) {
                    ScheduledFuture<?> future = executor.schedule(() -> {
                        // An unsubscribed worker doesn't remove its queued tasks; they still fire
                        // but skip their action.
                        if (!unsubscribed) action.call();
                    }, delayTime, unit);
                    return new Subscription() {
                        @Override
                        public void unsubscribe() {
                            // false lets an action that is already running finish; only a task not
                            // yet started is stopped.
                            future.cancel(false);
                        }

                        @Override
                        public boolean isUnsubscribed() {
                            // Also true once the task has run, not only after a cancel.
                            return future.isDone();
                        }
                    };
                }

                @Override
                public void unsubscribe() {
                    // Cancels no pending future; it only makes them skip their action.
                    unsubscribed = true;
                }

                @Override
                public boolean isUnsubscribed() {
                    return unsubscribed;
                }
            };
        }
    };

    public void shutdown() {
        // Interrupts the thread and drops queued tasks; the executor can't be restarted, so any
        // later scheduling is rejected with an exception.
        executor.shutdownNow();
    }
}
