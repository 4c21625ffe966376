/*
 * Shared no-op error handler for the delete-all job.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

object DeleteAllErrorConsumer : Consumer<Any> {

    override fun accept(any: Any) {
    }

}
