/*
 * Turns one purchase-history API result into a flat list of rows grouped into sections, and hands
 * that list to the view-model's LiveData. On success, the pair's first list becomes the ongoing
 * section and its second list becomes the history section. Each section starts with a title row,
 * and an empty section gets a placeholder row instead of entries. Any other result only clears the
 * loading flag. Rows are appended to the caller's list and the list is never cleared here. For
 * example, no ongoing entries and two history entries give five rows: title, 2, title, 3, 3.
 */
package com.tormetra.activity.info.purchase

import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.PurchaseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import api.ApiResult
import event.Event

class PurchaseHistoryCollector<T>(
    private val list: MutableList<PurchaseItem>,
    private val model: PurchaseHistoryViewModel
) : FlowCollector<T> {

    // region Method

    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not an ApiResult throws ClassCastException.
        when (val result = value as ApiResult<*, *>) {
            is ApiResult.Success -> {
                val (first, second) = result.data as Pair<List<PurchaseBean>, List<PurchaseBean>>
                list.add(
                    PurchaseItem(
                        AppApplication.instance.getString(R.string.purchase_method_going_title),
                        first.isNotEmpty()
                    )
                )
                // Item types: 1 ongoing entry, 2 no ongoing entries, 3 history entry, 4 no history entries
                if (first.isEmpty()) {
                    // The placeholder row carries an empty PurchaseBean only to satisfy the
                    // constructor.
                    list.add(PurchaseItem(2, PurchaseBean()))
                } else {
                    list.addAll(first.map { PurchaseItem(1, it) })
                }
                list.add(
                    PurchaseItem(
                        AppApplication.instance.getString(R.string.purchase_method_history_title),
                        false
                    )
                )
                if (second.isEmpty()) {
                    list.add(PurchaseItem(4, PurchaseBean()))
                } else {
                    list.addAll(second.map { PurchaseItem(3, it) })
                }
                // Setting LiveData.value must happen on the main thread, and this collector runs
                // on IO, so it switches context first.
                withContext(Dispatchers.Main) {
                    model._dataLoadingState.value = Event(false)
                    model._orderData.value = Event(list)
                }
            }
            else -> {
                withContext(Dispatchers.Main) {
                    model._dataLoadingState.value = Event(false)
                }
            }
        }
    }

    // endregion

}
