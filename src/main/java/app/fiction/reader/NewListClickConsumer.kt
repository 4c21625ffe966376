/*
 * Opens the new-list screen for the current book's type, doing nothing if presenter, settings or
 * book is null.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

class NewListClickConsumer(val owner: LaunchListFragment) : Consumer<Any> {

	override fun accept(t: Any) {
		owner.mPresenter?.run {
			settings?.run {
				book?.also { book ->
					owner.launchNewListActivity(book.type)
				}
			}
		}
	}
}
