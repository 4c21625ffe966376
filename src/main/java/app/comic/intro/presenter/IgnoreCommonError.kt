/*
 * Error consumer whose accept does nothing, so any error passed to it is dropped.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object IgnoreCommonError : Consumer<Any> {

    override fun accept(error: Any) {
    }
}
