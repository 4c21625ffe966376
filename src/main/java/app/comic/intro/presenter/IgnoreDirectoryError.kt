/*
 * Empty error consumer: any error given to it is discarded without effect.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object IgnoreDirectoryError : Consumer<Any> {

    override fun accept(error: Any) {
    }
}
