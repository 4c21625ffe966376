/*
 * Empty error sink that lets the stream's failure vanish unnoticed.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object SwallowErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {

    }
}
