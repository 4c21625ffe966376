/*
 * Maps a string to true exactly when it is empty.
 */
package app.domain

object EmptyStringFilter : io.reactivex.functions.Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isEmpty()
}
