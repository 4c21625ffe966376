/*
 * Casts each item to Throwable and also sends ApiException codes 496 through 500 to ErrorHandler.
 * It then reads the error message as JSON and shows its msg field as the verify-code error hint.
 */
package app.verify

import app.util.ErrorHandler
import app.api.error.ApiException
import app.network.JsonUtils
import io.reactivex.functions.Consumer

class SetPwdErrorConsumer<T>(private val owner: RefreshCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable
        // Codes 496..500 are also passed to the shared error handler
        if (error is ApiException && error.code in 496..500) {
            ErrorHandler.handleError(owner.presenter, error)
        }
        // A null message shows nothing, and so does JSON without msg; for example,
        // {"msg":"expired"} puts "expired" in the hint.
        error.message?.let { message ->
            val jsonObject = JsonUtils.parseObject(message)
            if (jsonObject.has("msg")) {
                owner.presenter.mView.showVerifyCodeErrorHint(jsonObject.get("msg").asString)
            }
        }
    }
}
