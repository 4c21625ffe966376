/*
 * Wraps an Observable with load-state side effects for an RvPresenter: it shows loading on
 * subscribe, runs LoadStateRunnable step 0 on completion and step 1 in finally, and shows the
 * error view on failure. Items pass through unchanged, so the cast only holds when Downstream
 * equals Upstream.
 */
package app.base

import unnamed.LoadStateRunnable

class LoadTransformer<Upstream, Downstream>(
    val presenter: RvPresenter<*, *>, val showLoading: Boolean,
    val loadType: Int, val retry: Boolean
) : io.reactivex.ObservableTransformer<Upstream, Downstream> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: io.reactivex.Observable<Upstream>): io.reactivex.ObservableSource<Downstream> {
        return upstream.doOnSubscribe(LoadingConsumer<Upstream>(this))
            .doOnComplete(LoadStateRunnable(0, this))
            .doOnError(ErrorConsumer<Upstream>(this))
            .doFinally(LoadStateRunnable(1, this)) as io.reactivex.ObservableSource<Downstream>
    }
}
