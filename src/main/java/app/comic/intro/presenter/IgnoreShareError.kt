package app.comic.intro.presenter

import io.reactivex.functions.Consumer

/**
 * Error consumer that does nothing with the error it is handed.
 */
object IgnoreShareError : Consumer<Any> {

    override fun accept(error: Any) {
    }
}
