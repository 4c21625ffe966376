/*
 * Turns the latest password and confirmation texts into a String pair, in that order, for
 * ConfirmPwdConsumer to compare.
 */
package app.account.password

import io.reactivex.functions.BiFunction

object PwdPairCombiner2 : BiFunction<CharSequence, CharSequence, Pair<String, String>> {
    override fun apply(t1: CharSequence, t2: CharSequence): Pair<String, String> {
        return Pair(t1.toString(), t2.toString())
    }
}
