/*
 * Finishes the owning Fragment's host activity via onBackPressed when any RxJava event arrives.
 */
package app.setting

import androidx.fragment.app.Fragment
import io.reactivex.functions.Consumer

class BackPressConsumer(private val owner: Fragment) : Consumer<Any> {
    override fun accept(t: Any?) {
        owner.activity?.onBackPressed()
    }
}
