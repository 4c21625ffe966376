/*
 * Error consumer that discards whatever it receives, so a failure produces no visible effect.
 */
package app.account.password

import io.reactivex.functions.Consumer

object SilentErrorConsumer : Consumer<Any> {
    override fun accept(t: Any?) = Unit
}
