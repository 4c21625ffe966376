package app.animate.intro

import io.reactivex.functions.Consumer

/**
 * Singleton RxJava Consumer that accepts any error value and drops it.
 */
object ReportErrorLogConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        // Errors are ignored
    }
}
