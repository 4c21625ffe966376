/*
 * Turns the user's orders into a sectioned list for the history view. loadPurchaseHistory shows
 * loading and queues a job through addJob. The job fetches a pair of order lists from MemberRepo
 * and maps them into header and order rows. On success or failure it hides loading, then either
 * updates the view or handles the error. The view must be attached first.
 */
package c.a.a.e.purchase

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.network.api.AppApi
import app.util.applySchedulers
import app.util.handleError
import com.tormetra.R
import com.tormetra.model.bean.PurchaseBean
import com.tormetra.model.repo.MemberRepo

class PurchaseHistoryPresenter(
        context: Context,
        model: PurchaseModel,
        private val memberRepo: MemberRepo
) : BasePresenter<PurchaseHistoryContractView>(context, model), PurchaseHistoryContractPresenter {

    lateinit var view: PurchaseHistoryContractView

    override fun attachView(view: PurchaseHistoryContractView) {
        this.view = view
        super.attachView(view)
    }

    override fun updateRepoComponent(component: Any) {
        if (component is AppApi) memberRepo.setApiService(component)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.view.initView()
    }

    override fun loadPurchaseHistory() {
        // A fresh list on each call; it is filled in the map step and read by the success
        // callback.
        val purchaseList = mutableListOf<PurchaseItem>()
        view.onShowLoading()
        addJob {
            memberRepo.getOrderList()
                    .map { pair ->
                        purchaseList.add(PurchaseItem(true, context.getString(R.string.purchase_method_going_title), pair.first.isNotEmpty()))
                        // An empty first list gets one LIST_EMPTY placeholder with a blank bean
                        // instead of order rows.
                        if (pair.first.isEmpty()) {
                            purchaseList.add(PurchaseItem(PurchaseItem.LIST_EMPTY, PurchaseBean()))
                        } else pair.first.forEach { purchaseList.add(PurchaseItem(PurchaseItem.HISTORY_ORDER, it)) }
                        // The second header is always added with its flag false; for example, one
                        // first-list order and no second-list orders give header, order, header,
                        // HISTORY_EMPTY.
                        purchaseList.add(PurchaseItem(true, context.getString(R.string.purchase_method_history_title), false))
                        if (pair.second.isEmpty()) purchaseList.add(PurchaseItem(PurchaseItem.HISTORY_EMPTY, PurchaseBean()))
                        else pair.second.forEach { purchaseList.add(PurchaseItem(PurchaseItem.HISTORY_ORDER_INACTIVE, it)) }
                    }
                    .applySchedulers()
                    .subscribe({
                        view.onHideLoading()
                        view.updatePurchaseHistory(purchaseList)
                    }, {
                        // Loading is hidden on failure too, so the indicator does not stay on
                        // screen.
                        view.onHideLoading()
                        handleError(it)
                    })
        }
    }

}
