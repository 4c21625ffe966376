package app.fiction.reader

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ContentLoadRunnable(
        val presenter: FictionPresenter,
        val content: String
) : Runnable {

	override fun run() {
		// The text is set first, and the splitting is queued as a job rather than run inline.
		presenter.mView.contentTextView.text = content

		presenter.addJob(ContentLoadTask())
	}

	/**
	 * Splits the content into pages, stores them and tells the view when loading is done.
	 */
	inner class ContentLoadTask : () -> Disposable {
		override fun invoke(): Disposable {
			// Any failure while splitting reloads the fiction instead of reporting the error.
			return Observable.just(content)
					.map(PageLayoutFunction(this))
					.map { i -> presenter.settings.pageListTraditional = i }
					.subscribe({ presenter.mView.contentLoadFinish(presenter.holder.fiction) },
							{ presenter.loadFiction(presenter.holder.fiction) })
		}
	}
}
