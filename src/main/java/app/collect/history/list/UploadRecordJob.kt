/*
 * Uploads the given fiction record body through collectRepo; UploadResultConsumer stamps the
 * upload time on success, and errors are dropped.
 */
package app.collect.history.list

import com.tormetra.model.body.FictionRecordBody

import app.util.ErrorHandler

/**
 * Description: upload fiction history records
 */
class UploadRecordJob(val presenter: FictionListViewModel, val body: FictionRecordBody) : () -> Any {

    override fun invoke(): Any {
        return presenter.collectRepo.uploadFictionRecords(body)
            .let { ErrorHandler.handle(it) }
            .subscribe(UploadResultConsumer(this), UploadErrorConsumer)
    }

}
