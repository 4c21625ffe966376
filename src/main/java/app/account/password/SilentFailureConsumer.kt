/*
 * Discards errors, so a failure in the password rule check ends that stream silently.
 */
package app.account.password

import io.reactivex.functions.Consumer

object SilentFailureConsumer : Consumer<Any> {
    override fun accept(t: Any?) = Unit
}
