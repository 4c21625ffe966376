/*
 * Error handler that shows a failure's message as the view model's bind hint, first passing API
 * errors with codes 496 to 500 to handleApiError.
 */
package app.account.password

import app.api.error.ApiException
import io.reactivex.functions.Consumer
import app.util.handleApiError

class ApiErrorConsumer(private val owner: ChangePwdViewModel): Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).let { throwable ->
            if (throwable is ApiException) {
                // The range includes both ends, so a code of 500 goes to handleApiError and 501
                // does not.
                if (throwable.code in 496..500) handleApiError(owner, throwable)
                owner.setBindHint(throwable.message)
            } else {
                owner.setBindHint(throwable.message)
            }
        }
    }
}
