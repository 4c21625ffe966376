package app.fiction.reader

import io.reactivex.functions.Consumer

/**
 * A [Consumer] that calls [FictionPresenter.showLoading] with `true`
 * on the presenter of the [ReaderFragment].
 *
 * It is designed to be used in functional reactive programming (RxJava), where
 * the [accept] method is called when an event occurs in an observable chain.
 *
 * @property owner The [ReaderFragment] instance that owns this consumer.
 */
class ShowLoadingConsumer(private val owner: ReaderFragment) : Consumer<Any> {
    /**
     * Passes `true` to the presenter when the consumer is triggered.
     *
     * @param t A generic object representing the event data (not used in this implementation).
     */
    override fun accept(t: Any) {
        // Skipped when the fragment's presenter is null; HideLoadingConsumer makes the matching
        // call with false.
        owner.mPresenter?.showLoading(true)
    }
}
