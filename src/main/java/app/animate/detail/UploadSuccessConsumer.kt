/*
 * On a true result it records the current time as the last history upload; false keeps the
 * previous time.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class UploadSuccessConsumer(private val job: UploadRecordsJob): Consumer<Any> {

    override fun accept(t: Any) {
        if (t as Boolean) {
            job.presenter.userManager.lastUploadAnimateHistoryTime =
                System.currentTimeMillis()
        }
    }

}
