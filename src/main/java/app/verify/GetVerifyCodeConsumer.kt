/*
 * For any emitted item, calls the fragment presenter's onClickGetVerifyCode handler.
 */
package app.verify

import io.reactivex.functions.Consumer

class GetVerifyCodeConsumer<T>(private val owner: LoadCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        owner.fragment.mPresenter.onClickGetVerifyCode()
    }
}
