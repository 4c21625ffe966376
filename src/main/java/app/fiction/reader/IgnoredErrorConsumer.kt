package app.fiction.reader

import io.reactivex.functions.Consumer

/**
 * A [Consumer] that silently ignores any [Throwable] errors.
 *
 * This object follows the **Singleton Pattern**, ensuring only one instance is used.
 */
object IgnoredErrorConsumer : Consumer<Throwable> {
    /**
     * Handles an incoming error without taking any action.
     *
     * @param t The thrown error, which is ignored.
     */
    override fun accept(t: Throwable) {
    }

}
