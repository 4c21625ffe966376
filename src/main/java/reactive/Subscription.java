/*
 * Handle for cancelling work and for checking whether it was cancelled.
 */
package reactive;

public interface Subscription {
    void unsubscribe();

    boolean isUnsubscribed();

}
