package app.account.password

import n0.b.p.e

object ToStringMapper : e<Any, Any> {
    override fun apply(t: Any): Any {
        // Copies the text into a String, so later edits to the source do not change the result.
        return (t as CharSequence).toString()
    }
}
