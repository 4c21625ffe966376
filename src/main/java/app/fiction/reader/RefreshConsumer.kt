/*
 * Asks the detail fragment's presenter to refresh on each event; skipped without a presenter.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

class RefreshConsumer(val owner: FictionDetailFragment) : Consumer<Any> {

	override fun accept(t: Any) {
		owner.mPresenter?.refresh()
	}
}
