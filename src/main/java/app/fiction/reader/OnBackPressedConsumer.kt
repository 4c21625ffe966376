package app.fiction.reader

import io.reactivex.functions.Consumer

/**
 * A [Consumer] that handles back press events by calling
 * [ReaderFragment.onBackPressed] when an event is triggered.
 *
 * @property owner The [ReaderFragment] instance that this consumer is associated with.
 */
class OnBackPressedConsumer(private val owner: ReaderFragment) : Consumer<Any> {
    /**
     * Executes the action when a back press event occurs.
     *
     * @param obj A generic object representing the event data (not used in this implementation).
     */
    override fun accept(obj: Any) { owner.onBackPressed() }
}
