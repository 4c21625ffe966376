/*
 * Maps a CharSequence to its String form for the password input stream.
 */
package app.account.password

import io.reactivex.functions.Function

object ToStringMapper2 : Function<CharSequence, String> {
    override fun apply(t: CharSequence): String = t.toString()
}
