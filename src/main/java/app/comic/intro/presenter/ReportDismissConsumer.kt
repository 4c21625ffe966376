/*
 * Consumer that asks the outer presenter to send the report whenever any item is emitted.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

internal class ReportDismissConsumer(private val holder: ReportDialogHolder) : Consumer<Any> {
    override fun accept(it: Any) {
        holder.outer.mPresenter.sendReport()
    }
}
