/*
 * Finishes the owning Fragment's host activity via onBackPressed when any RxJava event arrives on
 * the language screen.
 */
package app.setting.language

import androidx.fragment.app.Fragment
import io.reactivex.functions.Consumer

class BackPressConsumerLanguage (private val owner: Fragment) : Consumer<Any> {
    override fun accept(t: Any?) {
        owner.activity?.onBackPressed()
    }
}
