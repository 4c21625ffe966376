package app.fiction.reader

import app.util.ErrorHandler
import com.tormetra.model.body.FictionRecordBody
import io.reactivex.disposables.Disposable

/**
 * Uploads the fiction records and remembers the time of a successful upload.
 */
class FictionRecordUploader(
        val presenter: FictionPresenter,
        val body: FictionRecordBody
) : () -> Disposable {
	override fun invoke(): Disposable {
		return ErrorHandler.applySchedulers(presenter.collectRepo.uploadFictionRecords(body))
				.subscribe({ b ->
					if (b) {
						presenter.userManager.lastUploadFictionHistoryTime = System.currentTimeMillis()
					}
				}, NullErrorConsumer)
	}
}
