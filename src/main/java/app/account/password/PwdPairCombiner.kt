/*
 * Joins two CharSequence values into a pair of Strings, the form PwdConfirmConsumer reads.
 */
package app.account.password

import io.reactivex.functions.BiFunction

object PwdPairCombiner : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        t1 as CharSequence
        t2 as CharSequence
        return t1.toString() to t2.toString()
    }
}
