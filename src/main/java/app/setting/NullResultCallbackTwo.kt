/*
 * Passes any event to ActionItemHolder's callback as a null onItemAction argument, doing nothing
 * when the callback is null.
 */
package app.setting

import com.tormetra.activity.info.setting.SettingFragment
import io.reactivex.functions.Consumer

class NullResultCallbackTwo (private val listener: SettingFragment.ActionItemHolder) : Consumer<Any> {
    override fun accept(result: Any?) {
        listener.callback?.onItemAction(null)
    }
}
