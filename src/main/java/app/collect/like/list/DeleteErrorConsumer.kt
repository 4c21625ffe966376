/*
 * Casts the event to Throwable and passes it to the imported handleError on the
 * AnimateDeleteHolder's outer object; non-Throwables fail the cast.
 */
package app.collect.like.list

import app.util.handleError
import io.reactivex.functions.Consumer

class DeleteErrorConsumer(holder: AnimateDeleteHolder) : Consumer<Any> {
    private val mOwner = holder
    override fun accept(t: Any) {
        val self = mOwner

        val throwable = t as Throwable
        self.outer.handleError(throwable)
    }
}
