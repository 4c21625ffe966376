/*
 * Any emitted item triggers the presenter's onClickIntentMail, reached through the holder's outer
 * object.
 */
package forgetpwd

import io.reactivex.functions.Consumer

class ClickMailConsumer<T>(
    private val outer: ClickMailCaptureHolder
) : Consumer<Any> {

    override fun accept(t: Any) {
        outer.outer.mPresenter.onClickIntentMail()
    }
}
