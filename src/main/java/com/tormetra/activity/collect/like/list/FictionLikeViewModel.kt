/*
 * Backs the liked-fiction list. Pages load through CollectRepository on Dispatchers.IO and are
 * collected by FetchResultCollector, while RemoveResultCollector and RemoveAllResultCollector call
 * refreshData after a successful removal to reload the list. Rows checked in edit mode are kept in
 * checkedItems, which is emptied when edit mode changes, when a delete is cancelled or when a
 * removal of checked rows starts.
 */
package com.tormetra.activity.collect.like.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.activity.base.BaseListViewModel
import com.tormetra.activity.collect.like.list.FictionLikeListAdapter.LikeItemEntity
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.BaseDialogBean
import db.CollectRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.eventbus.RxBus as EventBus
import event.Event

class FictionLikeViewModel : BaseListViewModel<LikeItemEntity>(), KoinComponent {

    private val collectRepo: CollectRepository by inject()
    /**
     * Internal so FetchResultCollector can post the total count reported by each fetched page.
     */
    internal val _totalData = MutableLiveData<Event<Int>>()
    val totalData: LiveData<Event<Int>> = _totalData
    private val _itemSelected = MutableLiveData<Event<Int>>()
    val itemSelected: LiveData<Event<Int>> = _itemSelected
    private val _deleteItemAlert = MutableLiveData<Event<BaseDialogBean>>()
    val deleteItemAlert: LiveData<Event<BaseDialogBean>> = _deleteItemAlert

    /**
     * Switching edit mode either way drops the selection without re-posting itemSelected, so
     * observers keep the last count.
     */
    var isEditMode = false
        set(value) {
            field = value
            clearCheckedItems()
        }
    private var checkedItems = mutableListOf<LikeItemEntity>()

    private fun clearCheckedItems() {
        if (checkedItems.isNotEmpty()) checkedItems.clear()
    }

    // Both buttons reset the edit state of the like list once pressed.
    private fun getDeleteAlertDialog(msg: String, posAction: () -> Unit) =
        BaseDialogBean.Builder().let {
            val title = AppApplication.instance.getString(R.string.dialog_clear_favorite_title)
            // Cancel drops the selection before posting the reset event; confirm runs posAction
            // first and then posts the same event.
            val nAction = {
                clearCheckedItems()
                EventBus.post("RESET_LIKE_EDIT", Unit)
            }

            val pAction = {
                posAction()
                EventBus.post("RESET_LIKE_EDIT", Unit)
            }

            val nBtn = BaseDialogBean.ButtonBean(
                AppApplication.instance.getString(R.string.button_action_cancel)
            ) { nAction() }

            val pBtn = BaseDialogBean.ButtonBean(
                AppApplication.instance.getString(R.string.button_action_confirm)
            ) { pAction() }

            it.title(title)
                .message(msg)
                .negButton(nBtn)
                .posButton(pBtn)
                .build()
        }

    /**
     * refreshRequest from BaseListViewModel runs first, so fetchLikeData requests whatever pageNow
     * it leaves.
     */
    internal fun refreshData() {
        refreshRequest()
        fetchLikeData()
    }

    private fun removeFavorite() {
        viewModelScope.launch(Dispatchers.IO) {
            // Ids join into one comma-separated string, e.g. ids 3 and 7 give "3,7". The selection
            // is cleared before the request, so it stays empty even if the removal fails.
            val ids = checkedItems.joinToString(",") { it.data.id.toString() }
            clearCheckedItems()
            collectRepo.removeByIds(ids)
                .collect(RemoveResultCollector(this@FictionLikeViewModel))
        }
    }

    private fun removeAllFavorite() {
        viewModelScope.launch(Dispatchers.IO) {
            collectRepo.removeAll().collect(RemoveAllResultCollector(this@FictionLikeViewModel))
        }
    }

    fun fetchLikeData() {
        viewModelScope.launch(Dispatchers.IO) {
            // pageNow comes from BaseListViewModel; FetchResultCollector later passes the page's
            // lastPage to updateNextPage.
            collectRepo.fetchLikePage(pageNow).collect(FetchResultCollector(this@FictionLikeViewModel))
        }
    }

    /**
     * Relies on item.isChecked already holding the new state: true adds the row and false removes
     * it. The selection size is then posted, e.g. checking a third row posts 3.
     */
    fun onItemChecked(item: LikeItemEntity) {
        if (item.isChecked) {
            checkedItems.add(item)
        } else {
            checkedItems.remove(item)
        }
        _itemSelected.value = Event(checkedItems.size)
    }

    /**
     * Confirming deletes whichever rows are checked at the moment removeFavorite's coroutine reads
     * checkedItems.
     */
    fun onClickDelete() {
        _deleteItemAlert.value = Event(
            getDeleteAlertDialog(
                AppApplication.instance.getString(R.string.dialog_clear_select_favorite_msg)
            ) { removeFavorite() }
        )
    }

    /**
     * Expects requestData to hold an Event wrapping a Triple whose second is the loaded list; any
     * other shape shows nothing.
     */
    fun onClickDeleteAll() {
        (requestData.value as? Event<*>)?.let { event ->
            (event.content as? Triple<*, *, *>)?.let {
                // An empty list shows no dialog; a second that is not a List throws
                // ClassCastException.
                if ((it.second as List<*>).isEmpty()) {
                    return@let
                }

                _deleteItemAlert.value = Event(
                    getDeleteAlertDialog(
                        AppApplication.instance.getString(R.string.dialog_clear_favorite_msg)
                    ) { removeAllFavorite() }
                )
            }
        }
    }

    companion object {

        private const val COUNT = 50
    }
}
