package app.account.password

import n0.b.p.b

object PwdPairCombiner : b<Any, Any, Any> {
    override fun a(t1: Any, t2: Any): Any {
        t1 as CharSequence
        t2 as CharSequence
        // Order is kept: PwdConfirmConsumer reads the new password from first and the confirmation
        // from second.
        return t1.toString() to t2.toString()
    }
}
