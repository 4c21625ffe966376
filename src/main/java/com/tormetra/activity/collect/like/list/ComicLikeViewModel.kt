/*
 * Backs a paged list of liked comics with an edit mode for deleting several items or all of them.
 * fetchLikeData loads the page at pageNow from CollectRepository on the IO dispatcher, wraps each
 * entry as a list item and publishes the total count and items on the main thread. Checked items
 * collect in checkedItems, and each change reports the selection count. Delete actions first raise
 * a confirmation dialog whose confirm button runs the removal, and a successful removal reloads
 * the list through refreshData.
 */
package com.tormetra.activity.collect.like.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.activity.base.BaseListViewModel
import com.tormetra.app.AppApplication
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.bean.BaseDialogBean
import db.CollectRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiResult
import org.koin.core.component.inject
import app.eventbus.RxBus as EventBus
import event.Event

class ComicLikeViewModel : BaseListViewModel<ComicLikeListAdapter.LikeItemEntity>() {
    companion object {
        private const val COUNT = 50
    }

    private val collectRepo: CollectRepository by inject()

    /**
     * Selected rows in the order they were checked; onItemChecked adds and removes entries,
     * removeFavorite turns them into ids, and they are emptied on any edit mode change or on
     * dialog cancel.
     */
    private val checkedItems = mutableListOf<ComicLikeListAdapter.LikeItemEntity>()

    private val _totalData = MutableLiveData<Event<Int>>()
    val totalData: LiveData<Event<Int>> = _totalData

    private val _itemSelected = MutableLiveData<Event<Int>>()
    val itemSelected: LiveData<Event<Int>> = _itemSelected

    private val _deleteItemAlert = MutableLiveData<Event<BaseDialogBean>>()
    val deleteItemAlert: LiveData<Event<BaseDialogBean>> = _deleteItemAlert

    /**
     * Any assignment, even to the same value, drops the current selection so checks never carry
     * across modes.
     */
    var isEditMode = false
        set(value) {
            field = value
            clearCheckedItems()
        }

    private fun clearCheckedItems() {
        if (checkedItems.isNotEmpty()) {
            checkedItems.clear()
        }
    }

    /**
     * Cancel clears the selection, and confirm runs the given action; both buttons post
     * RESET_LIKE_EDIT so the screen can leave its edit state whichever way the dialog closes.
     */
    private fun getDeleteAlertDialog(message: String, action: () -> Unit): BaseDialogBean =
        BaseDialogBean.Builder().apply {
            title(AppApplication.instance.getString(R.string.dialog_clear_favorite_title))
            message(message)
            negButton(BaseDialogBean.ButtonBean(
                AppApplication.instance.getString(R.string.button_action_cancel), event = {
                    clearCheckedItems()
                    EventBus.post("RESET_LIKE_EDIT", Unit)
                })
            )
            posButton(BaseDialogBean.ButtonBean(
                AppApplication.instance.getString(R.string.button_action_confirm), event = {
                    action()
                    EventBus.post("RESET_LIKE_EDIT", Unit)
                }))
        }.build()

    /**
     * refreshRequest runs before fetchLikeData so that the fetch reads pageNow after the base list
     * state has been refreshed.
     */
    internal fun refreshData() {
        refreshRequest()
        fetchLikeData()
    }

    private fun removeAllFavorite() {
        viewModelScope.launch(Dispatchers.IO) {
            collectRepo.deleteAllFavorites().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // A success carrying false leaves the list untouched and shows no message.
                        if (result.data) {
                            refreshData()
                        }
                    }
                    is ApiResult.Failure -> {
                        // A failure without an error message raises no dialog.
                        result.error?.error?.let { errorMessage ->
                            genErrorTokenDialogBean(errorMessage)
                        }
                    }
                    else -> {
                        genErrorDialogBean()
                    }
                }
            }
        }
    }

    private fun removeFavorite() {
        viewModelScope.launch(Dispatchers.IO) {
            // Ids are captured before the selection is cleared; for example, comic ids 12 and 7
            // give "12,7".
            val ids = checkedItems.joinToString(separator = ",") { it.data.comicId.toString() }
            clearCheckedItems()
            collectRepo.deleteFavorites(ids = ids).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        if (result.data) {
                            refreshData()
                        }
                    }
                    is ApiResult.Failure -> {
                        result.error?.error?.let { errorMessage ->
                            genErrorTokenDialogBean(errorMessage)
                        }
                    }
                    else -> {
                        genErrorDialogBean()
                    }
                }
            }
        }
    }

    fun fetchLikeData() {
        viewModelScope.launch(Dispatchers.IO) {
            collectRepo.getFavoritesPage(pageNow).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Every new row starts unchecked and takes the edit mode in effect when
                        // the page arrives.
                        val favoriteList = result.data.list.data.map {
                            ComicLikeListAdapter.LikeItemEntity(
                                data = ComicRepoImpl.toComicBean(it),
                                isEditMode = isEditMode,
                                isChecked = false
                            )
                        }
                        // The page's lastPage goes to the base class to drive paging.
                        updateNextPage(result.data.list.lastPage)
                        // LiveData.value may only be set on the main thread, so the results are
                        // switched there from IO.
                        withContext(Dispatchers.Main) {
                            _totalData.value = Event(result.data.list.total)
                            updateRequestData(favoriteList)
                        }
                    }
                    is ApiResult.Failure -> {
                        result.error?.error?.let { errorMessage ->
                            genErrorTokenDialogBean(errorMessage)
                        }
                    }
                    else -> {
                        withContext(Dispatchers.Main) {
                            genErrorDialogBean()
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is raised whatever the current selection size.
     */
    fun onClickDelete() {
        _deleteItemAlert.value = Event(
            getDeleteAlertDialog(
                AppApplication.instance.getString(R.string.dialog_clear_select_favorite_msg)
            ) {
                removeFavorite()
            }
        )
    }

    fun onClickDeleteAll() {
        // peekContent reads the last published list without consuming the event, so the delete-all
        // dialog appears only when that list has at least one item.
        if (requestData.value?.peekContent()?.second?.isNotEmpty() == true) {
            _deleteItemAlert.value = Event(
                getDeleteAlertDialog(
                    AppApplication.instance.getString(R.string.dialog_clear_favorite_msg)
                ) {
                    removeAllFavorite()
                }
            )
        }
    }

    fun onItemChecked(item: ComicLikeListAdapter.LikeItemEntity) {
        if (item.isChecked) {
            checkedItems.add(item)
        } else {
            checkedItems.remove(item)
        }
        // Publishes the selection count after each change; for example, checking two rows and
        // unchecking one emits 1.
        _itemSelected.value = Event(checkedItems.size)
    }
}
