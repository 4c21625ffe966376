/*
 * Backs the comic reading-history list. It reads records for the current range from the local
 * store, and when the member is bound but remote history hasn't been fetched yet, it first pulls
 * the server's full history into that store. Results go out as one-shot Event-wrapped entity
 * lists. Edit mode and selection work by changing flags on the entities in the list already
 * published, then re-posting it. Deleting goes through a dialog whose positive button removes the
 * selected records locally and remotely, then reloads. Update and upload calls to the server run
 * at most once a day, gated by timestamps kept in memberModel.
 */
package com.tormetra.activity.collect.history.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.body.RecordBody
import com.tormetra.model.entity.ComicHistoryEntity
import com.tormetra.model.type.HostType
import com.tormetra.model.type.RangeType
import db.CollectRepository
import app.db.entity.ComicRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.ApiResult
import org.koin.core.component.inject
import app.eventbus.post
import host.HostModel
import event.Event
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ComicHistoryViewModel : BaseViewModel() {

    /**
     * Copied onto every entity by setupEditMode; switchHistoryRange reads it to decide whether to
     * post the edit-reset event.
     */
    var isEditMode = false

    private val hostModel: HostModel by inject()
    private val collectRepo: CollectRepository by inject()

    /**
     * Selection and edit-mode flags are changed on the entities inside this list, so the same list
     * is re-posted to make observers redraw.
     */
    private val _historyData = MutableLiveData<Event<List<ComicHistoryEntity>>>()
    val historyData: LiveData<Event<List<ComicHistoryEntity>>> = _historyData

    private val _itemSelected = MutableLiveData<Event<Int>>()
    val itemSelected: LiveData<Event<Int>> = _itemSelected

    private val _deleteItemAlert = MutableLiveData<Event<BaseDialogBean>>()
    val deleteItemAlert: LiveData<Event<BaseDialogBean>> = _deleteItemAlert

    /**
     * Uses postValue because it also runs inside the IO coroutine of getRemoteHistory; the range
     * comes from collectModel.rangeType, set by switchHistoryRange.
     */
    private fun getLocalHistory() {
        // 604800000 ms = one week
        val list = with(collectModel) {
            when (rangeType) {
                // WEEKLY and EARLIER split on the same cutoff, now minus one week.
                RangeType.WEEKLY -> comicRecord.getInLastWeek(System.currentTimeMillis() - 604800000)
                RangeType.EARLIER -> comicRecord.getEarlier(System.currentTimeMillis() - 604800000)
                RangeType.ALL -> comicRecord.getAll()
            }
        }
        _historyData.postValue(Event(list.map {
            ComicHistoryEntity(it)
        }))
    }

    private fun getRemoteHistory() {
        // With no COMIC host, this returns without publishing anything, not even local data.
        if (hostModel.getHost(HostType.COMIC) == null) return
        viewModelScope.launch(Dispatchers.IO) {
            // Always requests RangeType.ALL; the chosen range is applied afterwards, when
            // getLocalHistory reads from the local store.
            collectRepo.getRemoteHistory(RangeType.ALL).collect {
                if (it is ApiResult.Success) {
                    if (it.data.list.data.isNotEmpty()) {
                        // Each remote bean is mapped to a ComicBean and then to a ComicRecord, and
                        // the whole batch goes to insert in one call; the last field uses
                        // updateTime, or openTime when updateTime is 0 or negative.
                        it.data.list.data.map(ComicRepoImpl.ComicBeanMapper::toComicBean).map {
                            ComicRecord(
                                it.seriesHash,
                                it.comicId,
                                it.name,
                                it.series,
                                "",
                                it.coverFullUrl,
                                it.chapter,
                                it.volume,
                                it.maxChapter,
                                it.maxVolume,
                                it.pages,
                                it.lastPage,
                                it.seriesStamp,
                                it.season,
                                it.isFavorite,
                                it.isNewTag,
                                it.type.typeValue,
                                it.updateTime.takeIf { it > 0 } ?: it.openTime,
                            )
                        }.let(collectModel.comicRecord::insert)
                    }
                    // Local data is reloaded even when the server list is empty, and the flag then
                    // stops loadHistoryData from fetching remotely again; on failure the flag
                    // stays unset, so the next load retries.
                    getLocalHistory()
                    memberModel.isGotRemoteComicHistory = true
                }
                else {
                    // On a failed result the error dialog is prepared and the local records are
                    // still shown.
                    genErrorDialogBean()
                    getLocalHistory()
                }
            }
        }
    }

    fun onClickDelete() {
        _deleteItemAlert.value = Event(getDeleteAlertDialog())
    }

    /**
     * Does nothing when no list is published or it is empty; otherwise it selects every item,
     * re-posts, and asks for confirmation.
     */
    fun onClickDeleteAll() {
        historyData.value?.data?.takeIf { it.isNotEmpty() }?.let {
            it.forEach { it.isSelected = true }
            _historyData.value = Event(it)
            _deleteItemAlert.value = Event(getDeleteAlertDialog())
        }
    }

    fun onSelectItem(item: ComicHistoryEntity) {
        historyData.value?.data?.takeIf { it.isNotEmpty() }?.let { list ->
            list.forEach {
                // Matching is by seriesHash, so every entry sharing that hash toggles; the emitted
                // value is the new count of selected items.
                if (item.bean.seriesHash == it.bean.seriesHash) {
                    it.isSelected = !it.isSelected
                }
            }
            _itemSelected.value = Event(list.filter { it.isSelected }.size)
        }
    }

    /**
     * Entering or leaving edit mode always clears all selections.
     */
    fun setupEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        historyData.value?.data?.takeIf { it.isNotEmpty() }?.let {
            it.forEach {
                it.isEditMode = this.isEditMode
                it.isSelected = false
            }
            _historyData.value = Event(it)
        }
    }

    fun switchHistoryRange(type: RangeType) {
        if (isEditMode) post("RESET_HISTORY_EDIT", Unit)
        collectModel.rangeType = type
        loadHistoryData()
    }

    /**
     * Skips when the last successful update was at most 86400000 ms ago; for example, 82800000 ms
     * since the last update returns early. The timestamp is written only on success, so a failed
     * call is retried on the next call.
     */
    fun updateHistoryData() {
        // 86400000 ms = one day
        if (System.currentTimeMillis() - memberModel.lastUpdateComicHistoryTime <= 86400000) {
            return
        }
        with(collectModel.records) {
            if (isEmpty()) return
            viewModelScope.launch(Dispatchers.IO) {
                // Sends the comicIds joined with commas. Each result is matched to records by
                // seriesHash and its server fields are copied in (lastPage and updateTime keep
                // their local values), then the whole list is written back with update.
                collectRepo.updateHistory(joinToString(",") { it.comicId.toString() }).collect {
                    if (it is ApiResult.Success) {
                        it.data.forEach { data ->
                            forEach { record ->
                                if (data.seriesHash == record.seriesHash) {
                                    record.coverFullUrl = data.coverFullUrl
                                    record.chapter = data.chapter
                                    record.volume = data.volume
                                    record.maxChapter = data.maxChapter
                                    record.maxVolume = data.maxVolume
                                    record.pages = data.pages
                                    record.seriesStamp = data.seriesStamp
                                    record.season = data.season
                                    record.isNewTag = data.isNewTag
                                }
                            }
                        }
                        collectModel.comicRecord.update(this@with)
                        memberModel.lastUpdateComicHistoryTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    fun uploadHistory() {
        // Needs a bound member plus the same one-day gate, here using the upload timestamp.
        if (!memberModel.isBind()) return
        // 86400000 ms = one day
        if (System.currentTimeMillis() - memberModel.lastUploadComicHistoryTime <= 86400000) {
            return
        }
        val list = collectModel.records
        if (list.isEmpty()) return
        RecordBody().apply {
            records.addAll(list.map {
                // updateTime is formatted as local time in the default locale, in the form
                // "yyyy-MM-dd HH:mm:ss".
                RecordBody.ComicRecordBody(it.comicId, it.seriesHash, it.lastPage, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(Calendar.getInstance(Locale.getDefault()).apply { timeInMillis = it.updateTime }.time))
            })
        }.let {
            viewModelScope.launch(Dispatchers.IO) {
                collectRepo.uploadHistory(it).collect {
                    if (it is ApiResult.Success) {
                        // The gate timestamp moves only when the call succeeds and the server
                        // returns true.
                        if (it.data) {
                            memberModel.lastUploadComicHistoryTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }
    }

    fun loadHistoryData() {
        // Remote history is fetched at most until the first successful fetch; after that, loads
        // read only local data.
        if (memberModel.isBind() && !memberModel.isGotRemoteComicHistory) getRemoteHistory()
        else getLocalHistory()
    }

    /**
     * With nothing selected it skips deletion but still leaves edit mode, posts the reset event
     * and reloads, so the list always reflects the local store.
     */
    private fun deleteHistory() {
        historyData.value?.data?.filter { it.isSelected }?.takeIf { it.isNotEmpty() }?.let {
            collectModel.comicRecord.deleteRecords(it.map { it.bean.seriesHash })
            deleteRemoteHistory(it)
        }
        setupEditMode(false)
        post("RESET_HISTORY_EDIT", Unit)
        loadHistoryData()
    }

    private fun deleteRemoteHistory(list: List<ComicHistoryEntity>) {
        if (!memberModel.isBind()) return
        viewModelScope.launch(Dispatchers.IO) {
            // Sends the seriesHash values joined with commas; a failure only produces the error
            // dialog, and the local deletion already done is kept.
            collectRepo.deleteRemoteHistory(list.joinToString(",") { it.bean.seriesHash }).collect {
                if (it !is ApiResult.Success) genErrorDialogBean()
            }
        }
    }

    private fun getDeleteAlertDialog(): BaseDialogBean {
        // The negative button leaves edit mode and posts the reset event without deleting; the
        // positive button runs deleteHistory.
        return BaseDialogBean.Builder().negButton(BaseDialogBean.ButtonBean("", event = {
            setupEditMode(false)
            post("RESET_HISTORY_EDIT", Unit)
        })).posButton(BaseDialogBean.ButtonBean("", event = {
            deleteHistory()
        })).build()
    }
}
