/*
 * Toggles the switch in a ToggleItemHolder's row on each event and sends the new state to the
 * holder's callback.
 */
package app.setting

import android.widget.Switch
import com.tormetra.R
import com.tormetra.activity.info.setting.SettingFragment
import io.reactivex.functions.Consumer

class SwitchToggleConsumer (private val listener: SettingFragment.ToggleItemHolder) : Consumer<Any> {
    override fun accept(event: Any?) {
        // Flips the switch, then reports its new state.
        listener.itemView.findViewById<Switch>(R.id.info_item_switch).isChecked = !listener.itemView.findViewById<Switch>(R.id.info_item_switch).isChecked
        // The switch is read again after the assignment, so the reported value is the flipped one:
        // an unchecked switch becomes checked and true is sent.
        listener.callback?.onItemAction(listener.itemView.findViewById<Switch>(R.id.info_item_switch).isChecked)
    }
}
