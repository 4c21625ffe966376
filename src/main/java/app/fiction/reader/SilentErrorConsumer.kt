package app.fiction.reader

import io.reactivex.functions.Consumer

/**
 * A [Consumer] that silently handles errors by receiving them without performing any action.
 *
 * This object follows the **Singleton Pattern**, ensuring only one instance is created.
 */
object SilentErrorConsumer : Consumer<Throwable> {
    /**
     * Handles an incoming error without taking any action.
     *
     * @param t The [Throwable] instance representing the error.
     */
    override fun accept(t: Throwable) {
    }
}
