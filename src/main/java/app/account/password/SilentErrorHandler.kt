/*
 * Discards errors, so a failure in the password-confirm check ends that stream silently.
 */
package app.account.password

import io.reactivex.functions.Consumer

object SilentErrorHandler : Consumer<Any> {
    override fun accept(t: Any?) = Unit
}
