/*
 * Only a true result records the current time as the last fiction history upload; false leaves it
 * unchanged.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

class UploadResultConsumer(val owner: UploadRecordJob) : Consumer<Any> {

    override fun accept(isUploadSuccess: Any) {
        if (isUploadSuccess as Boolean) {
            owner.presenter.userManager.lastUploadFictionHistoryTime = System.currentTimeMillis()
        }
    }
}
