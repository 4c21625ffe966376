/*
 * Casts each value it receives to Throwable and passes it to ErrorHandler along with outer.ref().
 */
package app.main.headertab

import app.util.ErrorHandler
import io.reactivex.functions.Consumer

class UserErrorConsumer<T>(private val outer: ListTabHostRef) : Consumer<T> {
    override fun accept(t: T) {
        ErrorHandler.handleError(outer.ref(), t as Throwable)
    }
}
