/*
 * Handles a failed share update: it always hides loading first, then reads a 401 ApiException
 * whose message is a JSON body and picks a dialog from its lock field; every other error gets the
 * generic share error dialog.
 */
package app.comic.intro.presenter

import app.api.error.ApiException
import app.network.JsonUtils
import com.google.gson.JsonObject
import com.tormetra.R
import io.reactivex.functions.Consumer
import unnamed.CancelOnClickListenerD

class ShareUpdateErrorConsumer(private val action: ShareUpdateAction) : Consumer<Any> {

    override fun accept(error: Any) {
        action.presenter.apply {
            mView.onHideLoading()
            val cException: ApiException
            val responseJSON: JsonObject
            // Only a 401 ApiException is parsed, and its message must hold the JSON response text.
            if (error is ApiException && error.code == 401) {
                cException = error
                val message = cException.message
                // A 401 error with a null message, or with JSON that has no lock field, shows no
                // dialog at all.
                if (message != null) {
                    responseJSON = JsonUtils.toJsonObject(message)
                    if (responseJSON.has("lock")) {
                        // Lock 2 shows the share update dialog with the configured success
                        // wording; any other value, for example 1, shows the error dialog with the
                        // cancel-only listener.
                        when (responseJSON.get("lock").asInt) {
                            2 -> mView.showShareUpdateDialog(appModel.responseAppInfo.share.success_wording_ct)
                            else -> mView.showDialog(
                                context.getString(R.string.api_default_error_title),
                                context.getString(R.string.api_share_error_msg),
                                context.getString(2131689783),
                                CancelOnClickListenerD.CANCEL_ONLY
                            )
                        }
                    }
                }
            } else {
                // Errors that are not 401 use the same texts but CANCEL_ONLY_ALT as the click
                // option.
                mView.showDialog(
                    context.getString(R.string.api_default_error_title),
                    context.getString(R.string.api_share_error_msg),
                    context.getString(2131689783),
                    CancelOnClickListenerD.CANCEL_ONLY_ALT
                )
            }
        }
    }
}
