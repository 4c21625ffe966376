/*
 * Consumes RxJava errors by discarding them, so a subscription does not fail on them.
 */
package app.setting

import io.reactivex.functions.Consumer

object SilentErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {}
}
