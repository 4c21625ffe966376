/*
 * Singleton error callback with an empty accept, so any Throwable is dropped.
 */
package app.collect.like.list

import io.reactivex.functions.Consumer

object ClearAllErrorConsumerV2 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored
    }
}
