/*
 * Shared no-op consumer; the delete-all job uses it for its result.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

object BooleanIgnoreConsumer : Consumer<Any> {

    override fun accept(data: Any) {
    }

}
