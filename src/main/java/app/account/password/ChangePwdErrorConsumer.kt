/*
 * Reacts to a failed password change. ApiException codes from 496 to 500 first go to ErrorHandler.
 * For any error with a message, the message is then parsed as JSON to choose between a dialog and
 * an inline old-password hint.
 */
package app.account.password

import app.util.ErrorHandler
import app.api.error.ApiException
import app.network.JsonUtils
import io.reactivex.functions.Consumer

internal class ChangePwdErrorConsumer(val holder: ChangePwdAction) : Consumer<Any> {
    override fun accept(t: Any) {
        t as Throwable
        if (t is ApiException) {
            val statusCode = t.code
            // status codes 496..500 also go through the common error handling
            if (statusCode in 496..500) {
                ErrorHandler.handleError(holder.holder, t)
            }
        }
        // the error message carries a JSON object with "title" and/or "msg"
        t.message?.let { message ->
            JsonUtils.parseObject(message).let {
                // Both keys give a dialog whose button only dismisses it. msg alone shows the
                // inline hint, and with neither key nothing is shown.
                if (it.has("title") && it.has("msg")) {
                    holder.holder.mView.showDialog(it["title"].asString, it["msg"].asString, holder.holder.context.getString(2131689783), DismissClickListener)
                } else if (it.has("msg")) {
                    holder.holder.mView.showOldPwdErrorHint(it["msg"].asString)
                }
            }
        }
    }
}
