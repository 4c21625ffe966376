/*
 * Turns any emitted item into a back press on the owner fragment's activity, and skips it when the
 * fragment has no activity.
 */
package app.verify

import io.reactivex.functions.Consumer

class BackPressConsumer<T>(private val owner: PresenterCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        owner.fragment.activity?.onBackPressed()
    }
}
