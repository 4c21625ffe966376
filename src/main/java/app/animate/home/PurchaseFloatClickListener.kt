/*
 * On any event, first logs a fixed analytics event name through the app event manager, then asks
 * the view to open purchase.
 */
package app.animate.home

import com.tormetra.app.AppApplication

class PurchaseFloatClickListener(
    private val owner: AnimateHomeView
) : io.reactivex.functions.Consumer<Any> {
    override fun accept(eventHolder: Any) {
        AppApplication.instance.eventManager.logEvent(
            "懸浮式按鍵"
        )
        owner.launchPurchaseView()
    }
}
