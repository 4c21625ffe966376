/*
 * Presenter contract with a single extra call that loads purchase history.
 */
package c.a.a.e.purchase

import app.base.ViewLifecycle

interface PurchaseHistoryContractPresenter : ViewLifecycle<PurchaseHistoryContractView> {
    fun loadPurchaseHistory()
}
