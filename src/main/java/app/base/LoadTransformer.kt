package app.base

import unnamed.LoadStateRunnable

class LoadTransformer<Upstream, Downstream>(
    val presenter: RvPresenter<*, *>, val showLoading: Boolean,
    val loadType: Int, val retry: Boolean
) : n0.b.i<Upstream, Downstream> {

    @Suppress("UNCHECKED_CAST")
    override fun a(upstream: n0.b.e<Upstream>): n0.b.h<Downstream> {
        // Chains the loading consumer, state runnable 0, the error consumer and state runnable 1,
        // then casts unchecked to the downstream type.
        return upstream.b(LoadingConsumer<Upstream>(this))
            .b(LoadStateRunnable(0, this))
            .a(ErrorConsumer<Upstream>(this))
            .a(LoadStateRunnable(1, this)) as n0.b.h<Downstream>
    }
}
