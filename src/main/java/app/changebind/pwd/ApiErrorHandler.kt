/*
 * Handles errors from the password check that ChangeMobilePresenter submits. API errors with codes
 * 496 to 500 first go to the shared ErrorHandler. Then the message of any error is parsed as JSON
 * and shown either as a dialog or as an inline password hint.
 */
package app.changebind.pwd

import app.api.error.ApiException
import app.util.ErrorHandler
import app.network.JsonUtils
import com.tormetra.R
import io.reactivex.functions.Consumer

class ApiErrorHandler(private val outer:ChangeMobilePresenter):Consumer<Throwable>{
    override fun accept(aThrowable: Throwable){
        if (aThrowable is ApiException){
            var code = aThrowable.code
            // Codes 496 to 500 also go to the shared error handler
            if (code >=496 && code <=500){
                // There is no return after this, so the same error still reaches the message
                // parsing below.
                ErrorHandler.handle(outer, aThrowable)
            }
        }
        // The error message carries a JSON body with "title" and/or "msg"
        aThrowable.message?.let{
            aMessage ->
            val errorJsonObject = JsonUtils.parseObject(aMessage)
            // A body with both keys gets a dialog whose button closes it. A body with only a title
            // shows nothing.
            if (errorJsonObject.has("title") && errorJsonObject.has("msg")){
                outer.mView.showDialog(
                    errorJsonObject.get("title").asString,
                    errorJsonObject.get("msg").asString,
                    outer.context.getString(R.string.ConfirmButton),
                    DialogDismissListener
                )
            }else if (errorJsonObject.has("msg")){
                outer.mView.showPwdErrorHint(
                    errorJsonObject.get("msg").asString
                )
            }
        }
    }
}
