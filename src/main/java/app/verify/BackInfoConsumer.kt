/*
 * For any emitted item, calls backInfo on the view that the owner's presenter holds.
 */
package app.verify

import io.reactivex.functions.Consumer

class BackInfoConsumer<T>(private val owner: MemberCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        owner.presenter.mView.backInfo()
    }
}
