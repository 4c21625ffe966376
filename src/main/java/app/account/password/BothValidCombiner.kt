package app.account.password

import io.reactivex.functions.BiFunction

object BothValidCombiner : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        t1 as Boolean
        t2 as Boolean
        // True only when both are true; non-Boolean input throws at the casts.
        return t1 && t2
    }
}
