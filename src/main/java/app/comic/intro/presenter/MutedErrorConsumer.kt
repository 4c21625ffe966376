/*
 * No-op error consumer: errors reaching it are swallowed without effect.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object MutedErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {

    }
}
