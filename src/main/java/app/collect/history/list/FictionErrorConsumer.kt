/*
 * Shared no-op error handler for the fiction list load.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

object FictionErrorConsumer : Consumer<Any> {

    override fun accept(any: Any) {
    }

}
