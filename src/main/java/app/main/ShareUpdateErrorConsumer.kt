/*
 * Shows the outcome of a failed share update on the pager's view. A 401 ApiException carries a
 * JSON message: lock 2 opens the share update dialog with the share success wording, and any other
 * lock value opens a generic error dialog with CANCEL_ONLY. Every other error opens the same
 * dialog with CANCEL_ONLY_ALT.
 */
package app.main

import app.api.error.ApiException
import app.network.JsonUtils
import io.reactivex.functions.Consumer
import unnamed.DialogAction

class ShareUpdateErrorConsumer(private val action: ShareUpdateAction) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        if (t is ApiException && t.code == 401) {
            // A null message, or a JSON body without a lock key, shows nothing.
            t.message?.let { str ->
                val obj = JsonUtils.parseObject(str)
                if (obj.has("lock")) {
                    // For example, lock 3 falls to the else branch and shows the error dialog.
                    if (obj["lock"].asInt == 2) {
                        action.fragment.view.showShareUpdateDialog(
                                action.fragment.pageData.info.share.success_wording_ct
                        )
                    } else {
                        action.fragment.view.showDialog(
                                // api_default_error_title
                                action.fragment.context.getString(2131689533),
                                // api_share_error_msg
                                action.fragment.context.getString(2131689535),
                                // account action confirm
                                action.fragment.context.getString(2131689783),
                                DialogAction.CANCEL_ONLY
                        )
                    }
                }
            }
        } else {
            action.fragment.view.showDialog(
                    // api_default_error_title
                    action.fragment.context.getString(2131689533),
                    // api_share_error_msg
                    action.fragment.context.getString(2131689535),
                    // account action confirm
                    action.fragment.context.getString(2131689783),
                    DialogAction.CANCEL_ONLY_ALT
            )
        }
    }
}
