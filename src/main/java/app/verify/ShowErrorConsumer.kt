package app.verify

import c.j.a.c.b.n.e
import io.reactivex.functions.Consumer

/**
 * Unlike the other error consumers, every error goes to e.a, whatever its code.
 */
class ShowErrorConsumer<T>(private val owner: MemberCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        e.a(owner.presenter, t as Throwable, false, 2, null)
    }
}
