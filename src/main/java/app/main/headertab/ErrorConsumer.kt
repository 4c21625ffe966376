package app.main.headertab

import c.j.a.c.b.n.e
import io.reactivex.functions.Consumer

/**
 * Casts t to Throwable, so a value that isn't one throws ClassCastException.
 */
class ErrorConsumer<T>(private val outer: HeaderListTabFragmentRef) : Consumer<T> {
    override fun accept(t: T) {
        e.a(outer.ref(), t as Throwable, false, 2, null)
    }
}
