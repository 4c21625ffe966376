/*
 * RxJava Consumer that casts each received value to Throwable and passes it to the presenter's
 * handleError.
 */
package app.animate.intro

import app.util.handleError
import io.reactivex.functions.Consumer

class ReportErrorConsumer(
        private val presenter: AnimateReportPresenter
) : Consumer<Any> {
    override fun accept(t: Any?) {
        // A value that is not a Throwable throws ClassCastException here.
        val throwable = (t as Throwable)
        presenter.handleError(throwable)
    }
}
