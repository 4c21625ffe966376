/*
 * Takes the stream error and ignores it completely.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object NullErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {

    }
}
