/*
 * Refreshes the member fragment's presenter on each event; nothing happens if it is null.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

class ReloadConsumer(val owner: MemberFragment) : Consumer<Any> {

	override fun accept(t: Any) {
		owner.mPresenter?.refresh()
	}
}
