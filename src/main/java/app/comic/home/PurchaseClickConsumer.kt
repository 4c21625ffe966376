/*
 * Logs a purchase entry event with a fixed source label, then asks the floating button observer's
 * view to open the purchase screen.
 */
package app.comic.home

import com.tormetra.app.AppApplication
import io.reactivex.functions.Consumer

class PurchaseClickConsumer(private val observer: FloatButtonObserver) : Consumer<Any> {
    override fun accept(value: Any) {
        AppApplication.instance.eventManager.logPurchaseEntry("懸浮式按鍵")
        observer.view.launchPurchaseView()
    }
}
