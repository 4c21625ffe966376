/*
 * Wraps an OnSubscribe callback as a source that does nothing until subscribe passes it a
 * subscriber. timer builds a source from OnSubscribeTimer that runs on the scheduler of the shared
 * Schedulers holder. observeOn wraps the current source so that each notification is rescheduled
 * on a worker. subscribe adapts two callbacks into a Subscriber and starts the chain. The worker
 * made by observeOn is registered in the downstream subscriber's subscription list.
 */
package reactive;

import java.util.concurrent.TimeUnit;

import reactive.functions.Action1;
import reactive.functions.Func1;
import reactive.internal.operators.OnSubscribeTimer;
import reactive.plugins.ExecutionHook;
import reactive.plugins.PluginRegistry;
import reactive.schedulers.Schedulers;

public class Observable<T> {
    /**
     * The reference is read from the registry once, when the class initializes, and then stays
     * fixed.
     */
    public static final ExecutionHook hook = PluginRegistry.INSTANCE.getExecutionHook();
    public final OnSubscribe<T> onSubscribe;

    public Observable(OnSubscribe<T> f) {
        this.onSubscribe = f;
    }

    /**
     * The delay is counted in unit. Each call reuses whatever Schedulers holder is already
     * installed, so every timer draws on the same scheduler holder.
     */
    public static Observable<Long> timer(long delay, TimeUnit unit) {
        Scheduler scheduler;
        // Lazily installs the shared schedulers holder; an instance that loses the race is shut down.
        while (true) {
            Schedulers holder = Schedulers.INSTANCE.get();
            if (holder == null) {
                holder = new Schedulers();
                if (!Schedulers.INSTANCE.compareAndSet(null, holder)) {
                    // Another thread stored its holder first, so the loop runs again and picks up
                    // that holder on its next read.
                    holder.shutdown();
                } else {
                    scheduler = holder.scheduler;
                    break;
                }
            } else {
                scheduler = holder.scheduler;
                break;
            }
        }
        OnSubscribeTimer timer = new OnSubscribeTimer(delay, unit, scheduler);
        if (hook == null) {
            throw null;
        }
        return new Observable<>(timer);
    }

    /** Delivers each notification on a worker of the given scheduler. */
    public final Observable<T> observeOn(Scheduler scheduler) {
        // Nothing is scheduled until the returned source is subscribed, and each subscription
        // creates its own worker.
        return new Observable<>(child -> {
            Scheduler.Worker worker = scheduler.createWorker();
            child.subscriptions.add(worker);
            // Passing true with child as parent makes this intermediate subscriber share child's
            // subscription list, the same list the worker was just added to.
            onSubscribe.call(new Subscriber<T>(child, true) {
                @Override
                public void onNext(T t) {
                    // Delivery goes through the worker rather than calling child directly, so
                    // child receives t on the worker's thread.
                    worker.schedule(() -> child.onNext(t));
                }

                @Override
                public void onError(Throwable e) {
                    worker.schedule(() -> child.onError(e));
                }

                @Override
                public void onCompleted() {
                    worker.schedule(child::onCompleted);
                }
            });
        });
    }

    /**
     * Completion is ignored. The Subscriber is returned so that the caller can unsubscribe it.
     */
    public final Subscription subscribe(Action1<? super T> onNext, Action1<Throwable> onError) {
        Subscriber<T> subscriber = new Subscriber<T>() {
            @Override
            public void onNext(T t) {
                onNext.call(t);
            }

            @Override
            public void onError(Throwable e) {
                onError.call(e);
            }

            @Override
            public void onCompleted() {
            }
        };
        // onSubscribe is invoked on the calling thread before the subscriber is returned.
        onSubscribe.call(subscriber);
        return subscriber;
    }

    public interface Operator<R, T> extends Func1<Subscriber<? super R>, Subscriber<? super T>> {
    }

    /**
     * The callback a source runs when subscribed. It receives the downstream subscriber and pushes
     * notifications to it.
     */
    public interface OnSubscribe<T> extends Action1<Subscriber<? super T>> {
    }

}
