/*
 * Error consumer with an empty accept; every error it receives is ignored.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object IgnoreIntroError : Consumer<Any> {

    override fun accept(error: Any) {
    }
}
