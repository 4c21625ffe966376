/*
 * Consumer that drops any value or exception passed to it, with no side effect.
 */
package app.account.password

import io.reactivex.functions.Consumer

object SilentExceptionConsumer : Consumer<Any> {
    override fun accept(t: Any?) = Unit
}
