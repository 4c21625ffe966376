/*
 * For any emitted item, calls the presenter's getMemberInfo.
 */
package app.verify

import io.reactivex.functions.Consumer

class MemberInfoConsumer<T>(private val owner: PresenterCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        owner.presenter.getMemberInfo()
    }
}
