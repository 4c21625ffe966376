/*
 * Singleton RxJava error consumer that discards every Throwable it receives.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {}
}
