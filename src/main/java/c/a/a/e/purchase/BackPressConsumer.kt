/*
 * On any value, this presses back on the host activity; the !! throws if the fragment is detached.
 */
package c.a.a.e.purchase

import com.tormetra.activity.info.purchase.PurchaseHistoryFragment
import io.reactivex.functions.Consumer

internal class BackPressConsumer(private val parent: PurchaseHistoryFragment) : Consumer<Any> {
    override fun accept(t: Any?) { parent.activity!!.onBackPressed() }
}
