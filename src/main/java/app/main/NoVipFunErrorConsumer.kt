package app.main

import c.j.a.c.b.n.e

import io.reactivex.functions.Consumer

/**
 * Fetch and save errors both end here and are passed to e.a with the owner.
 */
class NoVipFunErrorConsumer(
        private val loader: LoadNoVipFunction) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        e.a(loader.owner, t, false, 2, null)
    }
}
