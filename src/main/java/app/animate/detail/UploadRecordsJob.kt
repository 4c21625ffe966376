package app.animate.detail

import c.j.a.c.b.n.e
import com.tormetra.model.body.AnimateRecordBody
import io.reactivex.disposables.Disposable

class UploadRecordsJob(val presenter: AnimatePresenter, val recordBody: AnimateRecordBody) : () -> Disposable {
    override fun invoke(): Disposable {
        return e.j(presenter.collectRepo.uploadAnimateRecords(recordBody))
                .subscribe(UploadSuccessConsumer(this), SilentErrorConsumerR)
    }
}
