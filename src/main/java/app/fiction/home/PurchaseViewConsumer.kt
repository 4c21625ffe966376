/*
 * On each event, logs a fixed analytics event through the application's event manager, then opens
 * the purchase view.
 */
package app.fiction.home

import com.tormetra.app.AppApplication
import io.reactivex.functions.Consumer

class PurchaseViewConsumer(private val view: HomeClickContext) : Consumer<Any> {
    override fun accept(event: Any?) {
        AppApplication.instance.apply {
            eventManager.logEvent("懸浮式按鍵")
        }
        view.owner.launchPurchaseView()
    }
}
