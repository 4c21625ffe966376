/*
 * Uploads one RecordBody of comic records through the collect repository. Success goes to
 * UploadRecordsSuccessConsumer, and errors go to UploadRecordsErrorConsumer, which is passed
 * without being constructed. invoke returns the subscription.
 */
package app.comic.intro.presenter

import app.util.applySchedulers
import com.tormetra.model.body.RecordBody

internal class UploadRecordsTask(val viewModel: ComicDetailViewModel, private val body: RecordBody) : () -> Any {
    override fun invoke(): Any {
        return viewModel.collectRepo.uploadComicRecords(body).applySchedulers()
                .subscribe(UploadRecordsSuccessConsumer(this), UploadRecordsErrorConsumer)
    }
}
