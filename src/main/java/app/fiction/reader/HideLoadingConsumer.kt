package app.fiction.reader

import io.reactivex.functions.Consumer

/**
 * [HideLoadingConsumer] is a custom implementation of [Consumer] that calls
 * [FictionPresenter.showLoading] with `false` on the presenter of the [ReaderFragment].
 *
 * @property owner The [ReaderFragment] instance that owns this consumer.
 */
class HideLoadingConsumer(private val owner: ReaderFragment) : Consumer<Any> {
    /**
     * Accepts an object and passes `false` to the presenter.
     *
     * @param t The object received from an observable stream (not used).
     */
    override fun accept(t: Any) {
        // If the fragment's presenter is null, the call is skipped and nothing else happens.
        owner.mPresenter?.showLoading(false)
    }
}
