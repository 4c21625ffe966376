/*
 * View contract that adds one call, which receives the finished list of purchase rows.
 */
package c.a.a.e.purchase

import app.base.BaseContractView

interface PurchaseHistoryContractView : BaseContractView {
    fun updatePurchaseHistory(list: List<PurchaseItem>)
}
