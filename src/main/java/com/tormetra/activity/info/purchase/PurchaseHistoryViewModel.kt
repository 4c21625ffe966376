/*
 * Starts the purchase-history load and exposes the loading state and the resulting rows as
 * one-shot events. getPurchaseHistory sets loading to true, then collects the repository flow on
 * IO into a PurchaseHistoryCollector. That collector writes both LiveData fields back on the main
 * thread.
 */
package com.tormetra.activity.info.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import db.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import event.Event

class PurchaseHistoryViewModel : BaseViewModel() {

    // region Fields

    internal val _dataLoadingState = MutableLiveData<Event<Boolean>>()
    val dataLoadingState: LiveData<Event<Boolean>> = _dataLoadingState
    /**
     * Internal so that PurchaseHistoryCollector can publish rows, while the UI only sees the
     * read-only orderData.
     */
    internal val _orderData = MutableLiveData<Event<List<PurchaseItem>>>()
    val orderData: LiveData<Event<List<PurchaseItem>>> = _orderData
    private val memberRepo: MemberRepository by inject()

    // endregion


    // region Init

    fun getPurchaseHistory() {
        // This is a direct value set, so getPurchaseHistory must be called on the main thread.
        _dataLoadingState.value = Event(true)
        // A new list for each call keeps reloads from adding to earlier rows. If the flow emits
        // more than once, those rows still build up in this same list.
        val list = mutableListOf<PurchaseItem>()
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo
                .getPurchaseHistory()
                .collect(PurchaseHistoryCollector(list, this@PurchaseHistoryViewModel))
        }
    }

    // endregion

}
