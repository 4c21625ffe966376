/*
 * Turns a failed share update into UI: a 401 ApiException whose message is JSON with a lock field
 * either still shows the success dialog or shows the share error dialog, and any other failure
 * shows that error dialog.
 */
package app.animate.detail

import app.network.toJsonObject
import app.api.error.ApiException

import io.reactivex.functions.Consumer

import unnamed.CancelOnClickListenerE

class ShareUpdateErrorConsumer(private val action: ShareUpdateAction): Consumer<Any> {

    override fun accept(t: Any) {
        (t as Throwable).apply {
            // Only a 401 ApiException is read as a lock response, with its message text parsed as
            // JSON.
            if (this is ApiException && code == 401) {
                // A null message ends here with no dialog.
                this.message?.let { errorJson ->
                    errorJson.toJsonObject().run {
                        // Without a lock key, a 401 shows nothing at all.
                        if (has("lock")) {
                            // A lock value of 2 is treated as success, the same value
                            // ShareUpdateConsumer checks on lockStamp; any other value shows the
                            // error dialog with the CANCEL_ONLY listener.
                            if (this["lock"].asInt==2) {
                                action.viewModel.view().showShareUpdateDialog(action.viewModel.appConfig.config.share.success_wording_ct)
                            } else {
                                action.viewModel.view().showDialog(
                                    title = action.viewModel.context.getString(
                                        2131689533 // api_default_error_title
                                    ),
                                    text = action.viewModel.context.getString(
                                        2131689535 // api_share_error_msg
                                    ),
                                    dismiss = action.viewModel.context.getString(
                                        2131689783 // 確認按鈕
                                    ),
                                    listener = CancelOnClickListenerE.CANCEL_ONLY
                                )
                            }
                        }
                    }
                }
            } else {
                // Same title, text and button as the lock branch, but with the CANCEL_ONLY_ALT
                // listener.
                action.viewModel.view().showDialog(
                    title = action.viewModel.context.getString(
                        2131689533 // api_default_error_title
                    ),
                    text = action.viewModel.context.getString(
                        2131689535 // api_share_error_msg
                    ),
                    dismiss = action.viewModel.context.getString(
                        2131689783 // 確認按鈕
                    ),
                    listener = CancelOnClickListenerE.CANCEL_ONLY_ALT
                )
            }
        }
    }

}
