/*
 * Backs the animation watch-history list: it loads records from the local store, seeding it once
 * from the remote account when needed, and publishes them as one-shot LiveData events together
 * with selection counts and delete-confirmation dialogs. loadHistory is the entry point. For a
 * bound account that has not yet fetched remote history, it downloads the full remote list on the
 * IO dispatcher, writes it into collectModel.videoRecord and then republishes the locally filtered
 * list. Edit mode, selection and deletion all change the AnimateHistoryEntity objects held in the
 * current historyData event in place and then emit again. Deletion removes local rows first, then
 * remote ones, and then reloads.
 */
package com.tormetra.activity.collect.history.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.body.AnimateRecordBody
import com.tormetra.model.entity.AnimateHistoryEntity
import com.tormetra.model.type.RangeType
import com.tormetra.data.repo.AnimeRepoImpl
import db.CollectRepository
import app.db.entity.AnimateRecord
import api.ApiResult
import org.koin.core.component.inject
import app.eventbus.RxBus as EventBus
import event.Event
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnimateHistoryViewModel : BaseViewModel() {
    private val collectRepo by inject<CollectRepository>()

    /**
     * The entity list inside this event is the shared state that edit, select and delete read and
     * mutate; every emission wraps the same list objects.
     */
    private val _historyData = MutableLiveData<Event<List<AnimateHistoryEntity>>>()
    val historyData: LiveData<Event<List<AnimateHistoryEntity>>> = _historyData

    private val _itemSelected = MutableLiveData<Event<Int>>()
    val itemSelected: LiveData<Event<Int>> = _itemSelected

    private val _deleteItemAlert = MutableLiveData<Event<BaseDialogBean>>()
    val deleteItemAlert: LiveData<Event<BaseDialogBean>> = _deleteItemAlert

    /**
     * Read by switchHistoryRange to decide whether the edit UI needs resetting before the range
     * changes.
     */
    var isEditMode = false

    fun setupEditMode(enable: Boolean) {
        isEditMode = enable
        // Uses setValue, so it must be called on the main thread. An empty or not-yet-loaded list
        // leaves the LiveData untouched.
        _historyData.value?.peekContent()?.let {
            if (it.isNotEmpty()) {
                it.forEach { data ->
                    data.isEditMode = isEditMode
                    data.isSelected = false
                }

                // The list is mutated in place, so it is wrapped in a fresh Event to make
                // observers redraw.
                _historyData.value = Event(it)
            }
        }
    }

    fun switchHistoryRange(type: RangeType) {
        // Leaving edit mode is broadcast before reloading, so stale selections don't carry over
        // into the new range.
        if (isEditMode) EventBus.post("RESET_HISTORY_EDIT", Unit)

        collectModel.rangeType = type
        loadHistory()
    }

    fun uploadHistory() {
        if (!memberModel.isBind()) return

        val lastUploadTime = memberModel.lastUploadAnimateHistoryTime
        // 24 * 60 * 60 * 1000 = 86,400,000 ms. A last upload 90,000,000 ms ago passes the check;
        // one 80,000,000 ms ago returns.
        val isOverADay = System.currentTimeMillis() - lastUploadTime > 24 * 60 * 60 * 1000
        if (!isOverADay) return

        // Uploads every local record regardless of the range currently on screen.
        val localHistories = collectModel.getLocalAnimates(RangeType.ALL)
        if (localHistories.isNotEmpty()) {
            val body = AnimateRecordBody()
            body.records.addAll(
                localHistories.map {
                    // updateTime is epoch millis, formatted in the default time zone and locale,
                    // e.g. "2023-05-01 14:03:09".
                    val timeCal = Calendar.getInstance(Locale.getDefault())
                    timeCal.timeInMillis = it.updateTime
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    AnimateRecordBody.AnimateRecord(
                        id = it.id,
                        updateTime = sdf.format(timeCal.time)
                    )
                }
            )

            viewModelScope.launch(Dispatchers.IO) {
                collectRepo.uploadRecords(body).collect {
                    // The throttle timestamp advances only on a successful response whose data is
                    // true, so a failed upload is retried on the next call.
                    if (it is ApiResult.Success && it.data) {
                        memberModel.lastUploadAnimateHistoryTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    fun onClickDelete() {
        _deleteItemAlert.value = Event(getDeleteAlertDialog())
    }

    fun onClickDeleteAll() {
        _historyData.value?.peekContent()?.let {
            if (it.isNotEmpty()) {
                // Marks every row selected and redraws, but does not emit itemSelected, so the
                // selection count observers see is not updated here.
                it.forEach { data -> data.isSelected = true }
                _historyData.value = Event(it)

                _deleteItemAlert.value = Event(getDeleteAlertDialog())
            }
        }
    }

    private fun getDeleteAlertDialog(): BaseDialogBean {
        return BaseDialogBean.Builder()
            .negButton(
                BaseDialogBean.ButtonBean("") {
                    // Cancel exits edit mode both locally and for other listeners of the reset
                    // event; confirm deletes whatever is currently selected.
                    setupEditMode(false)
                    EventBus.post("RESET_HISTORY_EDIT", Unit)
                }
            )
            .posButton(
                BaseDialogBean.ButtonBean("") {
                    deleteHistory()
                }
            )
            .build()
    }

    fun onSelectItem(item: AnimateHistoryEntity) {
        _historyData.value?.peekContent()?.let {
            if (it.isNotEmpty()) {
                it.forEach { data ->
                    if (item.bean.id == data.bean.id) data.isSelected = !data.isSelected
                }
                // Emits how many rows are selected after the toggle. Every entity sharing the
                // tapped id flips, so duplicate ids change together.
                _itemSelected.value = Event(it.count { hasSelect -> hasSelect.isSelected })
            }
        }
    }

    private fun deleteHistory() {
        // 先刪本地
        _historyData.value?.peekContent()
            ?.filter { it.isSelected }
            ?.let { dataNeedToUpdate ->
                if (dataNeedToUpdate.isNotEmpty()) {
                    // Local rows are removed first, so the reload at the end of this method
                    // already omits them, whatever the network outcome.
                    collectModel.videoRecord.deleteRecords(dataNeedToUpdate.map { it.bean.id })
                    // 再刪網路
                    deleteRemoteHistory(dataNeedToUpdate)
                }
            }

        setupEditMode(false)
        EventBus.post("RESET_HISTORY_EDIT", Unit)

        // loadHistory may go to the network again if remote history has not been fetched yet;
        // otherwise it re-reads the local store.
        loadHistory()
    }

    private fun deleteRemoteHistory(dataNeedToUpdate: List<AnimateHistoryEntity>) {
        // Unbound accounts keep deletions local only.
        if (!memberModel.isBind()) return

        viewModelScope.launch(Dispatchers.IO) {
            // Ids are sent as one comma-separated string, e.g. ids 3 and 7 become "3,7".
            collectRepo.deleteRemoteAnimates(
                dataNeedToUpdate.joinToString(",") { it.bean.id.toString() })
                .collect {
                    if (it !is ApiResult.Success) genErrorDialogBean()
                }
        }
    }

    private fun getLocalHistory() {
        val data = collectModel.getLocalAnimates(
            collectModel.rangeType
        ).map { AnimateHistoryEntity(it) }

        // postValue is used because this also runs from the IO coroutine in getRemoteHistory.
        _historyData.postValue(Event(data))
    }

    private fun getRemoteHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            // Fetches the ALL range no matter which range is selected; getLocalHistory then
            // applies the current rangeType to the merged local data.
            collectRepo.getRemoteAnimates(RangeType.ALL).collect {
                if (it is ApiResult.Success) {
                    if (it.data.list.data.isNotEmpty()) {
                        // 轉成 AnimateBean
                        val downloads = it.data.list.data.map { remote ->
                            AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(remote)
                        }
                        // 製成 Entity 丟入資料庫
                        val dlBean = downloads.map { loadUp ->
                            AnimateRecord(
                                id = loadUp.id,
                                title = loadUp.name,
                                cover = loadUp.coverUrl,
                                length = loadUp.length,
                                type = loadUp.type.typeValue,
                                createTimeMilli = loadUp.updateTime
                            )
                        }

                        collectModel.videoRecord.insert(dlBean)
                    }

                    // 將資料庫的覆寫到 Adapter
                    getLocalHistory()

                    // Set only on success, so a failed fetch leaves loadHistory trying the network
                    // again next time.
                    memberModel.isGotRemoteAnimateHistory = true
                } else {
                    // On failure the list still shows whatever is stored locally.
                    genErrorDialogBean()
                    getLocalHistory()
                }
            }
        }
    }

    fun loadHistory() {
        when {
            // 登入了且沒拿過資料
            memberModel.isBind() && !memberModel.isGotRemoteAnimateHistory -> getRemoteHistory()

            else -> getLocalHistory()
        }
    }
}
