package app.account.password

import n0.b.p.b

object BothValidCombiner : b<Any, Any, Any> {
    override fun a(t1: Any?, t2: Any?): Any {
        t1 as Boolean
        t2 as Boolean
        // True only when both are true; null or non-Boolean input throws at the casts.
        return t1 && t2
    }
}
