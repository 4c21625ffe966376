/*
 * Singleton RxJava error consumer whose accept ignores any error it receives.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object NoopErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }

}
