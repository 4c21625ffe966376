/*
 * Consumer that ignores its non-null argument and has no side effect.
 */
package app.account.password

import io.reactivex.functions.Consumer

object SilentThrowableConsumer : Consumer<Any> {
    override fun accept(t: Any) = Unit
}
