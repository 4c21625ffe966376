/*
 * An RxJava error consumer for search that drops the error it receives after casting it to
 * Throwable.
 */
package app.search

import io.reactivex.functions.Consumer

object SearchIgnoreErrorConsumer : Consumer<Any> {

    override fun accept(t: Any) {
        t as Throwable
    }

}
