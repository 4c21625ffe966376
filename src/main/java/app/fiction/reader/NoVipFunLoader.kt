package app.fiction.reader

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

/**
 * Loads the function data for non-VIP users and saves it to the VIP function file.
 */
class NoVipFunLoader(val presenter: FictionPresenter) : () -> Disposable {
	override fun invoke(): Disposable {
		// resetFunMap runs only after the save succeeds; failures go to the shared error handler.
		return ErrorHandler.applySchedulers(presenter.appRepo.getNoVipFunData().map {
			presenter.appModel.saveFunctionData(it, presenter.appModel.vipFunFilePath)
		}).subscribe({ presenter.appModel.resetFunMap() },
				{ ErrorHandler.handleError(presenter, it) })
	}
}
