/*
 * Reports a SwitchItemHolder's current switch state to its callback whenever an event arrives.
 */
package app.setting

import android.widget.Switch
import com.tormetra.R
import com.tormetra.activity.info.setting.SettingFragment
import io.reactivex.functions.Consumer

class SwitchStateConsumer (private val listener: SettingFragment.SwitchItemHolder) : Consumer<Any> {
    override fun accept(event: Any?) {
        // Reads isChecked at event time without changing it, so the callback receives whatever
        // state the switch already shows.
        listener.callback?.onItemAction(listener.itemView.findViewById<Switch>(R.id.info_item_switch).isChecked)
    }
}
