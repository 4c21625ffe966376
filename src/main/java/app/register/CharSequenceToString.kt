/*
 * Converts any CharSequence to its String form for Rx map steps.
 */
package app.register

import io.reactivex.functions.Function

object CharSequenceToString : Function<CharSequence, String> {
    override
    fun apply(input: CharSequence): String {
        return input.toString()
    }
}
