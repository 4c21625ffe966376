/*
 * RxJava Consumer that reads the report result as a Boolean and shows the success dialog only when
 * it is true.
 */
package app.animate.intro

import io.reactivex.functions.Consumer

class ReportResultConsumer(
        private val presenter: AnimateReportPresenter
) : Consumer<Any> {
    override fun accept(t: Any?) {
        val success = (t as Boolean)
        // A false result shows nothing, and a value that is not a Boolean fails the cast above.
        if (success) {
            presenter.mView.showReportSuccessDialog()
        }
    }
}
