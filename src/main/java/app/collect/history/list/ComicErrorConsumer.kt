/*
 * Shared no-op error handler for the comic list load.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

object ComicErrorConsumer : Consumer<Any> {

    override fun accept(any: Any) {
    }
    
}
