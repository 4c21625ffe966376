/*
 * Expects a Pair of two Strings and passes both to the view's showDialog, with a resource-string
 * button that only dismisses the dialog. It then starts the presenter's countdown task.
 */
package app.verify

import io.reactivex.functions.Consumer

class ShowConfirmDialogConsumer<T>(private val owner: TapCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        (t as Pair<*, *>).run {
            owner.presenter.mView.showDialog(
                first as String,
                second as String,
                owner.presenter.context.getString(2131689783),
                DismissClickListener
            )
            owner.presenter.startCountDownTask()
        }
    }
}
