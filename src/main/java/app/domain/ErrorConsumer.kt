package app.domain

import c.j.a.c.b.n.e

class ErrorConsumer(val owner: AdvertFetchTask) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The loading flag is cleared before the error is passed on, so even a failed fetch clears
        // it.
        owner.owner.state.advertLoading = false
        e.a(owner.owner, t)
    }
}
