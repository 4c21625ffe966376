/*
 * Shows the reader fragment's report dialog for every emitted event, ignoring its value.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

class ReportDialogConsumer(val owner: ReaderFragment) : Consumer<Any> {

	override fun accept(t: Any) {
		owner.onShowReportDialog()
	}
}
