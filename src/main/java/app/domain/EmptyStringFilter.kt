package app.domain

/**
 * True only for a zero-length string; a string of spaces counts as non-empty.
 */
object EmptyStringFilter : n0.b.p.e<String, Boolean> {
    override fun apply(t: String): Boolean = t.isEmpty()
}
