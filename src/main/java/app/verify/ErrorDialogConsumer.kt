package app.verify

import app.api.client.error.ApiException
import c.j.a.c.b.n.e
import io.reactivex.functions.Consumer

class ErrorDialogConsumer<T>(private val owner: TapCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable
        // Codes 496..500 are also passed to the shared error handler
        if (error is ApiException && error.code in 496..500) {
            e.a(owner.presenter, error, false, 2, null)
        }
        // Every error reaches the dialog, 496..500 included; a null message passes through.
        owner.presenter.showErrorDialog(error.message)
    }
}
