/*
 * Fetches the summary for the held fiction and copies its fields onto that fiction in the map
 * step; on success it updates the favorite state and calls loadSummary, otherwise it hides loading
 * and reports the error.
 */
package app.fiction.reader

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

/**
 * Loads the fiction summary and copies it into the current fiction.
 */
class SummaryLoader(val presenter: FictionPresenter) : () -> Disposable {
	override fun invoke(): Disposable {
		return ErrorHandler.applySchedulers(presenter
				.fictionRepo.getSummary(presenter.holder.fiction.id).map {
					presenter.holder.fiction.run {
						type = it.type
						tag = it.tag
						content = it.content
						contentTw = it.contentTw
						views = it.views
						isNewUpdate = it.isNewUpdate
						isFavorite = it.isFavorite
						isRecord = it.isRecord
						presenter.settings.book = presenter.holder.fiction
						presenter.refreshContent()
					}
				}).subscribe({
			presenter.mView.switchFavoriteState(presenter.holder.fiction)
			presenter.loadSummary()
		}, {
			presenter.mView.onHideLoading()
			ErrorHandler.handleError(presenter, it)
		})
	}
}
