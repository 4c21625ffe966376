/*
 * On any value, this has the history fragment start a new AppealFragment, so each emission opens
 * another one.
 */
package c.a.a.e.purchase

import com.tormetra.activity.info.purchase.AppealFragment
import com.tormetra.activity.info.purchase.PurchaseHistoryFragment
import io.reactivex.functions.Consumer

internal class OpenAppealConsumer(private val parent: PurchaseHistoryFragment) : Consumer<Any> {
    override fun accept(t: Any?) {
        parent.start(AppealFragment())
    }
}
