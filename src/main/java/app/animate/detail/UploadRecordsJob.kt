package app.animate.detail

import c.j.a.c.b.n.e
import com.tormetra.model.body.AnimateRecordBody
import n0.b.n.b

class UploadRecordsJob(val presenter: AnimatePresenter, val recordBody: AnimateRecordBody) : () -> b {
    override fun invoke(): b {
        return e.j(presenter.collectRepo.uploadAnimateRecords(recordBody))
                .a(UploadSuccessConsumer(this), SilentErrorConsumerR)
    }
}
