package app.account.password

import n0.b.p.c_2

/**
 * The value is only cast and then dropped; anything other than a Throwable or null throws.
 */
internal object IgnoreErrorConsumerC : c_2<Any> {
    override fun accept(e: Any?) {
        e as Throwable?
    }
}
