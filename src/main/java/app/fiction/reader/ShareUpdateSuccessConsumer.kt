package app.fiction.reader

import io.reactivex.functions.Consumer

/**
 * [ShareUpdateSuccessConsumer] is a custom implementation of [Consumer] used to handle the
 * success state when a fiction share is updated successfully.
 *
 * It notifies the presenter and reloads the fiction when the share is successfully updated.
 *
 * @property job The [ShareUpdateAction] instance containing the necessary reference to presenter.
 */
class ShareUpdateSuccessConsumer(private val job: ShareUpdateAction) : Consumer<String> {
    /**
     * Accepts the share update response and updates the presenter accordingly.
     *
     * @param fiction Response of the successful share update (not used).
     */
    override fun accept(fiction: String) {
        // The presenter is notified first, then a ReloadAction is queued so the fiction is fetched
        // again. The response string is ignored.
        job.presenter.onShareUpdated()
        job.presenter.addJob(ReloadAction(job.presenter))
    }
}
