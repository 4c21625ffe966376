/*
 * Passes any event to ClickItemHolder's callback as a null onItemAction argument, doing nothing
 * when the callback is null.
 */
package app.setting

import com.tormetra.activity.info.setting.SettingFragment
import io.reactivex.functions.Consumer

class NullResultCallbackOne (private val listener: SettingFragment.ClickItemHolder) : Consumer<Any> {
    override fun accept(result: Any?) {
        listener.callback?.onItemAction(null)
    }
}
