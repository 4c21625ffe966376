package app.main

import c.j.a.c.b.n.e

import io.reactivex.functions.Consumer

/**
 * Load and mapping errors both end here, and no dialog is shown.
 */
class UserInfoErrorConsumer(
        private val owner: LoadUserInfo) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        e.a(owner.owner, t, false, 2, null)
    }
}
