/*
 * Its accept has an empty body, so like errors routed here are dropped.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object IgnoreLikeError : Consumer<Any> {

    override fun accept(error: Any) {
    }
}
