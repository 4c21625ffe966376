/*
 * When the upload task reports true, stores the current time in milliseconds as the last comic
 * history upload time; false leaves it unchanged.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

internal class UploadSuccessConsumer(private val action: UploadRecordsTask) : Consumer<Any> {

    override fun accept(data: Any) {
        val uploadSuccess = data as Boolean
        if (uploadSuccess) {
            action.viewModel.userManager.apply {
                lastUploadComicHistoryTime = System.currentTimeMillis()
            }
        }
    }
}
