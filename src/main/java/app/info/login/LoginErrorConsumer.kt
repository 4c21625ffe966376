/*
 * Handles login failures in two independent passes: an ApiException whose code is 496 to 500 goes
 * to handleError, then any error message is read as JSON to choose what the view shows.
 */
package app.info.login

import app.api.error.ApiException
import app.network.JsonUtils
import app.util.handleError
import io.reactivex.functions.Consumer

internal class LoginErrorConsumer<T>(private val owner: LoginTask) : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as Throwable

    when (t) {
      is ApiException -> when (t.code) {
        in 496..500 -> owner.presenter.handleError(t)
      }
    }

    // Runs for every error, the 496 to 500 case included; a null message skips it.
    t.message?.also { err ->
      val errorJsonObject = JsonUtils.toJsonObject(err)

      // Example: {"title":"A","msg":"B"} opens a dialog titled A whose button uses
      // DismissDialogListener, {"msg":"B"} shows B as the password hint, and anything else shows
      // nothing.
      when {
        errorJsonObject.has("title") && errorJsonObject.has("msg") -> {
          owner.presenter.view.showDialog(errorJsonObject["title"].asString, errorJsonObject["msg"].asString, owner.presenter.context.getString(2131689783), DismissDialogListener)
        }
        errorJsonObject.has("msg") -> {
          owner.presenter.view.showPwdErrorHint(errorJsonObject["msg"].asString)
        }
        else -> Unit
      }
    }
  }
}
