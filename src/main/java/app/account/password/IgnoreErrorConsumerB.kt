/*
 * Drops an error after casting it to a nullable Throwable; nothing else happens.
 */
package app.account.password

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumerB : Consumer<Any> {
    override fun accept(e: Any?) {
        e as Throwable?
    }
}
