/*
 * Maps each CharSequence to a String of its current characters.
 */
package app.verify

import io.reactivex.functions.Function

object ToStringFunction : Function<CharSequence, String> {

    override fun apply(t: CharSequence): String {
        return t.toString()
    }
}
