/*
 * Accepts any Throwable, null included, and drops it without logging or rethrowing.
 */
package c.a.a.e.purchase

import io.reactivex.functions.Consumer

internal object PurchaseHistoryIgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are ignored.
    }
}
