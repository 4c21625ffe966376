/*
 * Job that uploads an animate record body through the collect repository on the shared schedulers.
 * A success goes to UploadSuccessConsumer and errors go to SilentErrorConsumerR, and invoking the
 * job returns the Disposable for the upload.
 */
package app.animate.detail

import app.util.ErrorHandler
import com.tormetra.model.body.AnimateRecordBody
import io.reactivex.disposables.Disposable

class UploadRecordsJob(val presenter: AnimatePresenter, val recordBody: AnimateRecordBody) : () -> Disposable {
    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(presenter.collectRepo.uploadAnimateRecords(recordBody))
                .subscribe(UploadSuccessConsumer(this), SilentErrorConsumerR)
    }
}
