/*
 * Backs a list of fiction follow records. It reads them from the local store, or first merges the
 * cloud copy once for a bound account, and publishes them through historyData as an Event. Edit
 * mode, selection and select-all change the isEditMode and isSelected flags of the entities
 * already held in historyData, then re-post that same list or a selected count. Deleting runs
 * through a dialog bean whose positive button calls deleteHistory, which removes records locally,
 * asks the cloud to delete them when bound, and reloads. Cloud results are collected on an IO
 * coroutine by three private FlowCollector classes that call back into this view model.
 */
package com.tormetra.activity.collect.history.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import com.tormetra.data.repo.FictionRepoImpl
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.body.FictionRecordBody
import com.tormetra.model.entity.FictionHistoryEntity
import com.tormetra.model.response.FictionListResp
import com.tormetra.model.type.RangeType
import db.CollectRepository
import app.db.entity.FictionRecord
import event.Event
import app.eventbus.RxBus as EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import api.ApiResult

class FictionHistoryViewModel : BaseViewModel() {

    /**
     * Resolved through Koin's inject delegate on first use, and only touched inside IO coroutines.
     */
    private val collectRepo: CollectRepository by inject()

    private val _historyData = MutableLiveData<Event<List<FictionHistoryEntity>>>()
    val historyData: LiveData<Event<List<FictionHistoryEntity>>> = _historyData

    private val _itemSelected = MutableLiveData<Event<Int>>()
    val itemSelected: LiveData<Event<Int>> = _itemSelected

    private val _deleteItemAlert = MutableLiveData<Event<BaseDialogBean>>()
    val deleteItemAlert: LiveData<Event<BaseDialogBean>> = _deleteItemAlert

    /**
     * Set only by setupEditMode; switchHistoryRange reads it to decide whether the screen's edit
     * state must be reset.
     */
    var isEditMode = false

    /**
     * 拉取本地追番記錄
     */
    fun getLocalHistory() {
        // Reads the current collectModel.rangeType, so a range switch takes effect here. It uses
        // postValue because the collectors call it from an IO thread.
        collectModel.fetchFictions(collectModel.rangeType)
            .map { FictionHistoryEntity(it) }
            .let { _historyData.postValue(Event(it)) }
    }

    /**
     * 拉取雲端追番記錄
     */
    private fun getRemoteHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            // Always asks for RangeType.ALL, whatever range is showing, so the whole cloud history
            // is merged into the local store at once.
            collectRepo.fetchRemoteHistory(RangeType.ALL)
                .collect(RemoteHistoryCollector(this@FictionHistoryViewModel))
        }
    }

    /**
     * 上傳追番記錄
     */
    fun uploadHistory() {
        if (memberModel.isBind()) {
            val lastTime = memberModel.lastUploadFictionHistoryTime
            val now = System.currentTimeMillis()
            // The window is 24 * 3600 * 1000 = 86,400,000 ms, one day. An upload 23 hours ago
            // gives 82,800,000, which is not greater, so nothing is sent. The stamp moves only
            // after a successful upload, so a failed one is retried on the next call.
            if (now - lastTime > 24 * 3600 * 1000) {
                // Uploads every range, not just the one on screen. An empty store sends nothing
                // and leaves the stamp unchanged.
                val data = collectModel.fetchFictions(RangeType.ALL)
                if (data.isNotEmpty()) {
                    FictionRecordBody().apply {
                        records.addAll(data.map {
                            val cal = Calendar.getInstance(Locale.getDefault())
                            cal.timeInMillis = it.updateTime
                            // Turns each record's millisecond updateTime into a local, 24-hour
                            // timestamp string.
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            FictionRecordBody.FictionRecord(
                                it.id,
                                it.record,
                                sdf.format(cal.time)
                            )
                        })
                    }.let {
                        viewModelScope.launch(Dispatchers.IO) {
                            collectRepo.uploadRecords(it)
                                .collect(UploadHistoryCollector(this@FictionHistoryViewModel))
                        }
                    }
                }
            }
        }
    }

    /**
     * 讀取追番記錄 (已綁定且尚未拉取過雲端記錄時從雲端拉取)
     */
    fun loadHistoryData() {
        // The cloud is consulted only until RemoteHistoryCollector sets the flag after a success.
        // A failed fetch falls back to the local list and is retried on the next load.
        if (memberModel.isBind() &&
            !memberModel.isGotRemoteFictionHistory
        ) {
            getRemoteHistory()
        } else {
            getLocalHistory()
        }
    }

    /**
     * 切換追番記錄範圍
     */
    fun switchHistoryRange(type: RangeType) {
        if (isEditMode) {
            EventBus.post("RESET_HISTORY_EDIT", Unit)
        }
        // This must come before loadHistoryData, because getLocalHistory reads rangeType.
        collectModel.rangeType = type
        loadHistoryData()
    }

    /**
     * 編輯模式切換
     */
    fun setupEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode

        // Reads .value, so it must run on the main thread. The entities are changed in place and
        // the same list is re-sent in a new Event so observers redraw. If nothing has loaded yet,
        // nothing happens.
        historyData.value?.content?.let { data ->
            if (data.isNotEmpty()) {
                data.forEach {
                    it.isEditMode = this.isEditMode
                    it.isSelected = false
                }
                _historyData.value = Event(data)
            }
        }
    }

    /**
     * 項目被選中
     */
    fun onSelectItem(item: FictionHistoryEntity) {
        historyData.value?.content?.let { data ->
            if (data.isNotEmpty()) {
                data.forEach {
                    // Every entity sharing the tapped bean id is toggled. The posted number is the
                    // selected count: with two selected, un-tapping one posts 1.
                    if (item.bean.id == it.bean.id) {
                        it.isSelected = !it.isSelected
                    }
                }
                _itemSelected.value =
                    Event(data.filter { it.isSelected }.size)
            }
        }
    }

    fun onClickDeleteAll() {
        historyData.value?.content?.let { data ->
            if (data.isNotEmpty()) {
                // An empty list shows no dialog.
                data.forEach { it.isSelected = true }
                _historyData.value = Event(data)
                _deleteItemAlert.value = Event(getDeleteAlertDialog())
            }
        }
    }

    fun onClickDelete() {
        // No selection check is made here. If nothing is selected, deleteHistory only resets edit
        // mode and reloads.
        _deleteItemAlert.value = Event(getDeleteAlertDialog())
    }

    /**
     * 刪除確認訊息對話框
     */
    private fun getDeleteAlertDialog() = BaseDialogBean.Builder()
        .negButton(BaseDialogBean.ButtonBean("",
            event = {
                setupEditMode(false)
                EventBus.post("RESET_HISTORY_EDIT", Unit)
            })
        )
        .posButton(BaseDialogBean.ButtonBean("",
            event = { deleteHistory() })
        )
        .build()

    /**
     * 刪除歷史紀錄
     */
    private fun deleteHistory() {
        historyData.value?.content?.let { list ->
            val selectedList = list.takeIf {
                it.isNotEmpty()
            }?.filter { item ->
                item.isSelected == true
            }
            if (!selectedList.isNullOrEmpty()) {
                // Local rows are removed first. The cloud delete runs only for a bound account and
                // does not wait.
                collectModel.novelRecord.deleteRecords(selectedList.map { it.bean.id })
                deleteRemoteHistory(selectedList)
            }
        }
        // This runs whether or not anything was deleted. The reload may go to the cloud if the
        // remote flag is still unset.
        setupEditMode(false)
        EventBus.post("RESET_HISTORY_EDIT", Unit)
        loadHistoryData()
    }

    /**
     * 刪除雲端歷史紀錄
     */
    private fun deleteRemoteHistory(items: List<FictionHistoryEntity>) {
        if (!memberModel.isBind()) return
        viewModelScope.launch(Dispatchers.IO) {
            // Ids are sent as one comma-joined string, so ids 3 and 7 become "3,7".
            val idStr = items.joinToString(",") { item ->
                item.bean.id.toString()
            }

            collectRepo.deleteRemoteRecords(idStr)
                .collect(DeleteHistoryCollector(this@FictionHistoryViewModel))
        }
    }

    private class RemoteHistoryCollector(val model: FictionHistoryViewModel) : FlowCollector<ApiResult<*, *>> {
        override suspend fun emit(value: ApiResult<*, *>) {
            when (value) {
                is ApiResult.Success<*> -> {
                    (value.data as FictionListResp.ListData)
                        .run {
                            if (list.data.isNotEmpty()) {
                                // Each cloud item is mapped to a bean and then to a FictionRecord.
                                // It is inserted before the local reload, so the refreshed list
                                // includes it.
                                model.collectModel.novelRecord.insert(
                                    list.data.map {
                                        FictionRepoImpl.FictionMapper.toFictionBean(it)
                                    }.map {
                                        FictionRecord(it.id, it.name, it.desc, it.record, it.updateTime)
                                    }
                                )
                            }
                        }
                    model.getLocalHistory()
                    // This is marked even when the cloud list is empty. An empty list inserts
                    // nothing.
                    model.memberModel.isGotRemoteFictionHistory = true
                }
                else -> {
                    // On failure an error dialog is prepared and the local list is still shown.
                    // The remote flag stays unset, so the next load tries again.
                    model.genErrorDialogBean()
                    model.getLocalHistory()
                }
            }
        }
    }

    private class UploadHistoryCollector(val model: FictionHistoryViewModel) : FlowCollector<ApiResult<*, *>> {
        override suspend fun emit(value: ApiResult<*, *>) {
            (value as? ApiResult.Success<*>)
                ?.run { data as Boolean }
                ?.let {
                    // Only a Success whose data is true moves the upload stamp. Any other result
                    // leaves it, so the daily check in uploadHistory passes again.
                    if (it) {
                        model.memberModel.lastUploadFictionHistoryTime = System.currentTimeMillis()
                    }
                }
        }
    }

    private class DeleteHistoryCollector(val model: FictionHistoryViewModel) : FlowCollector<ApiResult<*, *>> {
        override suspend fun emit(value: ApiResult<*, *>) {
            // Only failures are surfaced. The local delete and reload have already happened
            // regardless of this result.
            if (value !is ApiResult.Success<*>) {
                model.genErrorDialogBean()
            }
        }
    }

}
