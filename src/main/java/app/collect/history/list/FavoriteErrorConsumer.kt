/*
 * Shared no-op consumer that drops whatever it receives.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

object FavoriteErrorConsumer : Consumer<Any> {

    override fun accept(any: Any) {
    }
    
}
