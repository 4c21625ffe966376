/*
 * An RxJava consumer that sends a back press to the fragment's host activity on every emitted
 * value, whatever that value is.
 */
package app.pinlock

import com.tormetra.activity.pinlock.PinLockFragment
import io.reactivex.functions.Consumer

class PinLockBackConsumer<T>(private val fragment: PinLockFragment) : Consumer<Any> {

    override fun accept(t: Any) {
        // When the fragment is not attached, activity is null and the event does nothing.
        fragment.activity?.onBackPressed()
    }

}
