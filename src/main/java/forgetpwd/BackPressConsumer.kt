/*
 * Turns any emitted item into a back press on the outer activity, and does nothing when that
 * activity is null.
 */
package forgetpwd

import io.reactivex.functions.Consumer

class BackPressConsumer<T>(
    private val outer: BackPressCaptureHolder
) : Consumer<Any> {

    override fun accept(t: Any) {
        outer.outer.activity?.onBackPressed()
    }
}
