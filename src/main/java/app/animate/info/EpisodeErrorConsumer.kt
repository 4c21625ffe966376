package app.animate.info

import io.reactivex.functions.Consumer

/**
 * Singleton RxJava Consumer that takes any error value and does nothing with it.
 */
object EpisodeErrorConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        // Errors are ignored
    }
}
