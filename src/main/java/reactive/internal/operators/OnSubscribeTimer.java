/*
 * Emits a single 0 after a delay on a scheduler worker, then completes. The worker joins the
 * subscriber's subscriptions, so unsubscribing stops it.
 */
package reactive.internal.operators;

import java.util.concurrent.TimeUnit;
import reactive.Observable;
import reactive.Scheduler;
import reactive.Subscriber;

/** Emits 0 once the delay has passed, then completes. */
public final class OnSubscribeTimer implements Observable.OnSubscribe<Long> {
    public final long time;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public OnSubscribeTimer(long time, TimeUnit unit, Scheduler scheduler) {
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void call(Subscriber<? super Long> child) {
        Scheduler.Worker worker = scheduler.createWorker();
        // Added before scheduling, so unsubscribing the child also unsubscribes the worker.
        child.subscriptions.add(worker);
        worker.scheduleDelayed(() -> {
            if (child.isUnsubscribed()) return;
            try {
                child.onNext(0L);
            } catch (Throwable e) {
                child.onError(e);
                // Returning skips onCompleted, so the child gets an error or completion, not both.
                return;
            }
            child.onCompleted();
        }, time, unit);
    }
}
