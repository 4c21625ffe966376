/*
 * RxJava Consumer that ignores the emitted value and triggers sendReport on the presenter for each
 * event.
 */
package app.animate.intro

import io.reactivex.functions.Consumer

class ReportClickConsumer(
        private val presenter: AnimateReportPresenter
) : Consumer<Any> {
    override fun accept(t: Any?) {
        presenter.sendReport()
    }
}
