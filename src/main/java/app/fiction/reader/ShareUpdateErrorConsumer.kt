package app.fiction.reader

import com.tormetra.R
import app.api.error.ApiException
import io.reactivex.functions.Consumer
import app.network.JsonUtils

/**
 * [ShareUpdateErrorConsumer] is a custom implementation of [Consumer] used to handle errors
 * during the share update process for a fiction book.
 *
 * - API errors with code 401 are checked for a "lock" value to decide what to show.
 * - In case of other errors, a dialog is shown to inform the user about the error.
 *
 * @property job The [ShareUpdateAction] instance containing the necessary reference to the fiction presenter.
 */
class ShareUpdateErrorConsumer (private val job: ShareUpdateAction) : Consumer<Throwable> {
    /**
     * Accepts the throwable and handles the error during the share update action.
     *
     * - If the error is an [ApiException] with code 401, the "lock" value of its message decides the dialog.
     * - If it's another error, a general dialog is shown to inform the user of the failure.
     *
     * @param throwable The error encountered during the share update action.
     */
    override fun accept(throwable: Throwable) {
        // Loading is hidden before any branch, including those that end without a dialog.
        job.presenter.mView.onHideLoading()
        // Non-API errors and API errors with other codes get the error dialog with CANCEL_ONLY_ALT
        // instead of CANCEL_ONLY.
        if (throwable is ApiException && throwable.code == 401) {
            // A 401 whose message is null or has no "lock" key shows no dialog.
            throwable.message?.let { message ->
                val json = JsonUtils.toJsonObject(message)
                if (json.has("lock")) {
                    // Lock 2 shows the share-update dialog with the configured wording; any other
                    // lock value shows the error dialog.
                    if (json.get("lock").asInt == 2) {
                        // Show the share update dialog when lock is 2
                        job.presenter.mView.showShareUpdateDialog(
                            job.presenter.configModel.config.share.success_wording_ct
                        )
                    } else {
                        // Otherwise show the share error dialog
                        job.presenter.mView.showDialog(
                            job.presenter.context.getString(R.string.api_default_error_title),
                            job.presenter.context.getString(R.string.api_share_error_msg),
                            job.presenter.context.getString(2131689783),
                            CancelOnClickListener.CANCEL_ONLY
                        )
                    }
                }
            }
        } else {
            // General error handling - show an error dialog
            job.presenter.mView.showDialog(
                job.presenter.context.getString(R.string.api_default_error_title),
                job.presenter.context.getString(R.string.api_share_error_msg),
                job.presenter.context.getString(2131689783),
                CancelOnClickListener.CANCEL_ONLY_ALT
            )
        }
    }
}
