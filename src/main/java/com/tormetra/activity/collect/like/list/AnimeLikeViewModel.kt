/*
 * Loads and edits a paged list of liked anime. fetchLikeData reads a page from the collect
 * repository on the IO dispatcher, maps each entry into a list item, then publishes the total
 * count and the items on the main thread. In edit mode, onItemChecked keeps the checked items and
 * publishes how many there are. Each delete action shows a confirmation dialog whose confirm
 * button runs the removal, and a removal the server reports as done triggers refreshData. Both
 * dialog buttons post a RESET_LIKE_EDIT event on the bus.
 */
package com.tormetra.activity.collect.like.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.eventbus.RxBus as EventBus
import com.tormetra.R
import com.tormetra.activity.base.BaseListViewModel
import com.tormetra.app.AppApplication
import com.tormetra.data.repo.AnimeRepoImpl
import com.tormetra.model.bean.BaseDialogBean
import db.CollectRepository
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import api.ApiResult

/**
 * 喜愛
 */
class AnimeLikeViewModel : BaseListViewModel<AnimeLikeListAdapter.LikeItemEntity>() {
 
    /**
     * Resolved lazily through Koin on first use, so the repository is fetched only when a load or
     * delete runs.
     */
    private val collectRepo by inject<CollectRepository>()
 
    /**
     * Holds the server's total item count from the latest successful page load, which can be
     * larger than the number of items loaded so far.
     */
    private val _totalData = MutableLiveData<Event<Int>>()
    val totalData: LiveData<Event<Int>>
        get() = _totalData
 
    /**
     * Holds the current number of checked items and is set again on every check or uncheck.
     */
    private val _itemSelected = MutableLiveData<Event<Int>>()
    val itemSelected: LiveData<Event<Int>>
        get() = _itemSelected
 
    /**
     * Holds the confirmation dialog for deleting, either the checked items or all items.
     */
    private val _deleteItemAlert = MutableLiveData<Event<BaseDialogBean>>()
    val deleteItemAlert: LiveData<Event<BaseDialogBean>>
        get() = _deleteItemAlert
 
    /** 是否為編輯狀態 **/
    var isEditMode: Boolean = false
        set(value) {
            // Every assignment clears the selection, whether it turns edit mode on or off, so
            // checked items never carry over from one edit session to the next.
            field = value
            clearCheckedItems()
        }
 
    /** 已選取資料 **/
    private var checkedItems: MutableList<AnimeLikeListAdapter.LikeItemEntity> = mutableListOf()
 
    /** 清除已選取資料 **/
    private fun clearCheckedItems() {
        if (checkedItems.isNotEmpty()) checkedItems.clear()
    }
 
    /** 建立刪除確認對話框 **/
    private fun getDeleteAlertDialog(message: String, callback: () -> Unit) =
        BaseDialogBean.Builder()
            .title(AppApplication.instance.getString(R.string.dialog_clear_favorite_title))
            .message(message)
            .negButton(
                BaseDialogBean.ButtonBean(
                    AppApplication.instance.getString(R.string.button_action_cancel),
                    event = {
                        clearCheckedItems()
                        EventBus.post("RESET_LIKE_EDIT", Unit)
                    }
                )
            )
            .posButton(
                BaseDialogBean.ButtonBean(
                    AppApplication.instance.getString(R.string.button_action_confirm),
                    event = {
                        callback()
                        EventBus.post("RESET_LIKE_EDIT", Unit)
                    }
                )
            )
            .build()
 
    /** 取得收藏列表資料 **/
    fun fetchLikeData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the base class's pageNow at the moment of the call and handles each result the
            // repository flow emits.
            collectRepo.getLikePage(pageNow).collect { data ->
                when (data) {
                    is ApiResult.Success -> {
                        val pageData = data.data
 
                        // 轉換型別
                        val likeList = pageData.list.data.map {
                            // Each item takes the edit flag as it is now and starts unchecked, so
                            // items loaded during edit mode show the edit state.
                            AnimeLikeListAdapter.LikeItemEntity(AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(it), isEditMode, false)
                        }
 
                        // 更新分頁資料
                        updateNextPage(pageData.list.lastPage)
 
                        // 送入ui
                        withContext(Dispatchers.Main) {
                            // LiveData.value may only be set on the main thread, which is why this
                            // runs inside withContext(Dispatchers.Main).
                            _totalData.value = Event(pageData.list.total)
                            updateRequestData(likeList)
                        }
                    }
                    is ApiResult.Failure -> {
                        // A failure that carries no error body shows no dialog at all.
                        data.data?.error?.let {
                            genErrorTokenDialogBean(it)
                        }
                    }
                    else -> withContext(Dispatchers.Main) {
                        genErrorDialogBean()
                    }
                }
            }
        }
    }
 
    /** 點擊刪除已選取項目 **/
    fun onClickDelete() {
        _deleteItemAlert.value = Event(
            getDeleteAlertDialog(
                AppApplication.instance.getString(R.string.dialog_clear_select_favorite_msg)
            ) {
                // 移除喜愛項目
                removeFavorite()
            }
        )
    }
 
    /** 點擊刪除全部項目 **/
    fun onClickDeleteAll() {
        // The dialog appears only when the loaded list in content.second is non-null and
        // non-empty; otherwise the tap does nothing.
        requestData.value?.let {
            if (it.content?.second?.isNotEmpty() == true) {
                _deleteItemAlert.value = Event(
                    getDeleteAlertDialog(
                        AppApplication.instance.getString(R.string.dialog_clear_favorite_msg)
                    ) {
                        // 移除全部喜愛項目
                        removeAllFavorite()
                    }
                )
            }
        }
    }
 
    /**
     * 子項目選取/取消
     */
    fun onItemChecked(item: AnimeLikeListAdapter.LikeItemEntity) {
        // Uses item.isChecked as the caller has already set it, and removal matches by equality,
        // so a second uncheck of the same item changes nothing.
        if (item.isChecked) checkedItems.add(item)
        else checkedItems.remove(item)
        _itemSelected.value = Event(checkedItems.size)
    }
 
    /** 移除全部喜愛資料 **/
    private fun removeAllFavorite() {
        viewModelScope.launch(Dispatchers.IO) {
            collectRepo.removeAllLikes().collect { data ->
                when (data) {
                    is ApiResult.Success -> {
                        // The success payload is a Boolean, and false leaves the list as it is
                        // without any message.
                        if (data.data) refreshData()
                    }
                    is ApiResult.Failure -> {
                        data.data?.error?.let {
                            genErrorTokenDialogBean(it)
                        }
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }
 
    /** 刪除已勾選資料 **/
    private fun removeFavorite() {
        viewModelScope.launch(Dispatchers.IO) {
            // 群集被選取資料
            val aminIdStr = checkedItems.joinToString(",") { it.data.id.toString() }.also {
                clearCheckedItems()
            }
 
            // 送出刪除請求
            collectRepo.removeLikes(aminIdStr).collect { data ->
                when (data) {
                    is ApiResult.Success -> if (data.data) refreshData()
                    is ApiResult.Failure -> data.data?.error?.let { genErrorTokenDialogBean(it) }
                    else -> genErrorDialogBean()
                }
            }
        }
    }
 
    /** 刷新資料 **/
    internal fun refreshData() {
        // The base class refresh runs first, and then the fetch reads whatever pageNow that
        // refresh leaves.
        refreshRequest()
 
        // 獲取最新資料
        fetchLikeData()
    }
 
    companion object {
        private const val COUNT = 50
    }
}
