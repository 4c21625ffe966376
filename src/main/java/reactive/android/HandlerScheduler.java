/*
 * Scheduler that runs actions on the looper thread of an Android Handler. Each worker posts a
 * Message whose callback is a HandlerAction and whose obj is the worker itself. Unsubscribing the
 * worker therefore removes all its pending messages in one call, while a single HandlerAction
 * removes only its own callback. An exception from an action is wrapped in IllegalStateException
 * and reported to the current thread's uncaught exception handler.
 */
package reactive.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import reactive.Scheduler;
import reactive.Subscription;
import reactive.plugins.DefaultHook;
import reactive.plugins.Plugins;
import reactive.exceptions.OnErrorNotImplementedException;
import reactive.functions.Action0;
import reactive.plugins.PluginRegistry;
import reactive.subscriptions.Subscriptions;

public class HandlerScheduler extends Scheduler {
    public final Handler handler;

    /**
     * Runnable wrapper for one scheduled action. It is also the handle returned to the caller.
     */
    public static final class HandlerAction implements Runnable, Subscription {
        public final Action0 action;
        public final Handler handler;
        public volatile boolean unsubscribed;

        public HandlerAction(Action0 action, Handler handler) {
            this.action = action;
            this.handler = handler;
        }

        @Override
        public boolean isUnsubscribed() {
            return this.unsubscribed;
        }

        @Override
        public void unsubscribe() {
            this.unsubscribed = true;
            // This only drops the action if it has not yet run; an action that is running or
            // already finished is not affected.
            this.handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                this.action.call();
            } catch (Throwable e) {
                IllegalStateException res;
                // The message tells an unhandled onError apart from any other failure thrown by
                // the action.
                if (e instanceof OnErrorNotImplementedException) {
                    res = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e);
                } else {
                    res = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e);
                }
                if (PluginRegistry.INSTANCE.getErrorHandler() == null) {
                    throw null;
                }
                Thread thread = Thread.currentThread();
                // The error is reported through the thread's handler instead of being rethrown
                // from run.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, res);
            }
        }
    }

    /**
     * All workers of one scheduler share its Handler. They are told apart only by the worker used
     * as the message token.
     */
    public static class HandlerWorker extends Worker {
        public volatile boolean unsubscribed;
        public final Handler handler;
        public final DefaultHook hook;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
            this.hook = Plugins.INSTANCE.get();
        }

        @Override
        public boolean isUnsubscribed() {
            return this.unsubscribed;
        }

        @Override
        public void unsubscribe() {
            this.unsubscribed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public Subscription schedule(Action0 action) {
            // Immediate scheduling is a post with zero delay, so the action runs later on the
            // looper and never inline in this call.
            return scheduleDelayed(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription scheduleDelayed(Action0 action, long delayTime, TimeUnit unit) {
            // A worker that has been unsubscribed posts nothing and hands back the shared
            // UNSUBSCRIBED subscription.
            if (this.unsubscribed) {
                return Subscriptions.UNSUBSCRIBED;
            }
            if (this.hook == null) {
                throw null;
            }
            HandlerAction scheduledAction = new HandlerAction(action, this.handler);
            // Message.obtain with a Runnable makes the handler run scheduledAction as the
            // message's callback.
            Message message = Message.obtain(this.handler, scheduledAction);
            // Tag the message with this worker so unsubscribe() can remove it.
            message.obj = this;
            // toMillis truncates: for example, a delay of 500 microseconds becomes 0 milliseconds.
            this.handler.sendMessageDelayed(message, unit.toMillis(delayTime));
            // Checks again after posting, because an unsubscribe that ran between the first check
            // and the post may have missed this message. In that case the message is removed here.
            if (!this.unsubscribed) {
                return scheduledAction;
            }
            this.handler.removeCallbacks(scheduledAction);
            return Subscriptions.UNSUBSCRIBED;
        }
    }

    public HandlerScheduler(Looper looper) {
        // The Handler is bound to the given looper, so every worker's actions run on that looper's
        // thread.
        this.handler = new Handler(looper);
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

}
