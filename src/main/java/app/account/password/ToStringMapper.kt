/*
 * Maps each CharSequence item to a String; any other type throws ClassCastException.
 */
package app.account.password

import io.reactivex.functions.Function

object ToStringMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return (t as CharSequence).toString()
    }
}
