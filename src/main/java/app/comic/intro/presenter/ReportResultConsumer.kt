/*
 * Handles the report request's result. Only true shows the success dialog, and false is silently
 * ignored.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

internal class ReportResultConsumer(private val holder: ReportRequestHolder) : Consumer<Boolean> {
    override fun accept(result: Boolean) {
        if (result) {
            holder.outer.mView.showReportSuccessDialog()
        }
    }
}
