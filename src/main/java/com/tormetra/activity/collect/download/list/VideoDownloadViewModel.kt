/*
 * Turns the repository's started and completed download jobs into LocalVideoEntity rows for a
 * two-tab download list, and manages an edit mode for selecting and deleting rows. After
 * initJobObserver wires the sources, each job emission is cached in its own LiveData. When its tab
 * is shown and editing is off, the emission is also rebuilt into videoList. Worker progress is
 * written into the matching row in place and emitted alone through videoItem. Every method shares
 * stateMode, isEditMode, editSelectedItemList and the current videoList value, which is read back
 * as the source of progress and selection.
 */
package com.tormetra.activity.collect.download.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkInfo

import app.eventbus.RxBus as EventBus

import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.entity.LocalVideoEntity
import com.tormetra.model.type.DownloadState

import db.LocalVideoRepository

import event.Event

import download.DownloadJob2 as DownloadJob

import java.io.File

import localvideo.LocalVideoModel

import org.koin.core.component.get

class VideoDownloadViewModel : BaseViewModel() {

    //region Properties
    private val localVideoModel: LocalVideoModel = get()
    private val localVideoRepo: LocalVideoRepository = get()

    /**
     * While true, repository emissions update only the cached job lists, so selection flags set on
     * the shown rows are not replaced by a rebuild.
     */
    private var isEditMode = false
    //endregion

    //region LiveData
    private val _localStartedJobs = MediatorLiveData<Event<List<DownloadJob>>>()
    val localStartedJobs: LiveData<Event<List<DownloadJob>>> = _localStartedJobs

    private val _localCompletedJobs = MediatorLiveData<Event<List<DownloadJob>>>()
    val localCompletedJobs: LiveData<Event<List<DownloadJob>>> = _localCompletedJobs

    private val _runningWorkerJob = MediatorLiveData<Event<Unit>>()
    val runningWorkerJob: LiveData<Event<Unit>> = _runningWorkerJob

    private val _videoList = MutableLiveData<Event<List<LocalVideoEntity>>>()
    val videoList: LiveData<Event<List<LocalVideoEntity>>> = _videoList

    private val _videoItem = MutableLiveData<Event<LocalVideoEntity>>()
    val videoItem: LiveData<Event<LocalVideoEntity>> = _videoItem

    private val _editSelectedCount = MutableLiveData<Event<Int>>()
    val editSelectedCount: LiveData<Event<Int>> = _editSelectedCount

    private val _editDeleteButton = MutableLiveData<Event<Boolean>>()
    val editDeleteButton: LiveData<Event<Boolean>> = _editDeleteButton

    private val _deleteItemAlert = MutableLiveData<Event<BaseDialogBean>>()
    val deleteItemAlert: LiveData<Event<BaseDialogBean>> = _deleteItemAlert

    var stateMode: DownloadState = DownloadState.ING
        private set
    //endregion

    //region Mutable List
    private val editSelectedItemList = mutableListOf<LocalVideoEntity>()
    //endregion

    //region Function
    val localVideoFolder: File
        get() = localVideoModel.folder(null)

    /**
     * Call once before observing. A second call hands new observer lambdas for the same sources to
     * addSource, which MediatorLiveData rejects with an IllegalArgumentException. Each mediator
     * pulls from its source only while its public LiveData has an active observer.
     */
    fun initJobObserver() {
        _localStartedJobs.addSource(localVideoRepo.startedJobs()) { result ->
            _localStartedJobs.value = Event(result)

            // The cache is refreshed on every emission, but the list is rebuilt only for the shown
            // tab outside edit mode; switchStateMode and setEditMode(false) later rebuild from
            // this cache.
            if (stateMode == DownloadState.ING && !isEditMode) {
                setVideoList(result)
            }
        }

        // Worker updates are not stored in this mediator. On the in-progress tab they patch rows
        // through updateProgress, and on the completed tab they are ignored.
        _runningWorkerJob.addSource(localVideoModel.runningWorkers()) { work ->
            if (stateMode == DownloadState.ING) {
                updateProgress(work)
            }
        }

        _localCompletedJobs.addSource(localVideoRepo.completedJobs()) { result ->
            _localCompletedJobs.value = Event(result)

            if (stateMode == DownloadState.COMPLETE && !isEditMode) {
                setVideoList(result)
            }
        }
    }

    /**
     * Does nothing until a list has been posted. Every shown row is flagged selected in place,
     * with map used only for its side effect. All rows are then added to the selection and the
     * confirmation dialog is raised.
     */
    fun onClickDeleteAll() {
        val currentList = videoList.value?.content ?: return
        if (currentList.isNotEmpty()) {
            currentList.map {
                it.isSelected = true
            }
            editSelectedItemList.addAll(currentList)
            _videoList.postValue(Event(currentList))
            _deleteItemAlert.postValue(Event(createDeleteAlertDialogBean()))
        }
    }

    /**
     * The dialog is raised even with nothing selected; its delete button then does nothing,
     * because deleteSelected checks for an empty selection.
     */
    fun onClickDeleteSelected() {
        _deleteItemAlert.postValue(Event(createDeleteAlertDialogBean()))
    }

    /**
     * ING pauses; PAUSED and ERROR resume; other states such as WAIT or COMPLETE are ignored.
     */
    fun onClickDownload(item: LocalVideoEntity) {
        when (item.state) {
            DownloadState.ING -> localVideoModel.pauseDownload(item.id)
            DownloadState.PAUSED -> localVideoModel.resumeDownload(item.id)
            DownloadState.ERROR -> localVideoModel.resumeDownload(item.id)
            else -> Unit
        }
    }

    /**
     * The caller must already have toggled item.isSelected, since that flag decides whether the
     * row joins or leaves the selection; removal matches by equals. The new count is posted each
     * time, e.g. two selected and then one unticked posts 1.
     */
    fun onSelectItem(item: LocalVideoEntity) {
        if (item.isSelected) {
            editSelectedItemList.add(item)
        } else {
            editSelectedItemList.remove(item)
        }
        _editSelectedCount.postValue(Event(editSelectedItemList.size))
    }

    /**
     * Turning edit mode on flags the current rows and posts them again. Turning it off discards
     * those rows and rebuilds fresh ones from the cached jobs of the shown tab.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        val currentList: List<LocalVideoEntity>?
        if (isEditMode) {
            currentList = videoList.value?.content
            // With no rows, the flag stays set but nothing is posted.
            if (currentList.isNullOrEmpty()) return
        } else {
            var jobs: List<DownloadJob>? = null
            val localStarted = _localStartedJobs.value
            if (stateMode == DownloadState.ING && localStarted != null) {
                jobs = localStarted.content
            }

            val localCompleted = _localCompletedJobs.value
            // Only ING reads the started cache and only COMPLETE reads the completed cache; any
            // other stateMode leaves jobs null and the shown list untouched.
            if (stateMode == DownloadState.COMPLETE) {
                jobs = localCompleted?.content
            }

            if (jobs != null) {
                setVideoList(jobs)
            }

            // The selection is dropped without posting a new editSelectedCount.
            if (editSelectedItemList.isNotEmpty()) {
                editSelectedItemList.clear()
            }
            return
        }

        currentList.map {
            it.isEditMode = this.isEditMode
            it.isSelected = false
        }
        _videoList.postValue(Event(currentList))
    }

    /**
     * Leaving edit mode happens before stateMode changes, so setEditMode(false) first rebuilds the
     * old tab. Both rebuilds use postValue, so when both are posted before the main thread runs,
     * only the newer list is delivered.
     */
    fun switchStateMode(state: DownloadState) {
        if (isEditMode) {
            setEditMode(false)
            _editDeleteButton.postValue(Event(isEditMode))
            // Broadcasts RESET_DOWNLOAD_EDIT with a Unit payload to event bus subscribers.
            EventBus.post("RESET_DOWNLOAD_EDIT", Unit)
        }
        stateMode = state

        var jobs: List<DownloadJob>? = null
        val localStarted = _localStartedJobs.value
        if (stateMode == DownloadState.ING && localStarted != null) {
            jobs = localStarted.content
        }

        val localCompleted = _localCompletedJobs.value
        if (stateMode == DownloadState.COMPLETE) {
            jobs = localCompleted?.content
        }

        if (jobs != null) {
            setVideoList(jobs)
        }
    }
    //endregion

    //region Private Function
    private fun createDeleteAlertDialogBean(): BaseDialogBean {
        // The negative button drops the selection and the positive one deletes it; both lambdas
        // capture this ViewModel.
        return BaseDialogBean.Builder()
            .negButton(BaseDialogBean.ButtonBean(
                name = "",
                event = { clearEditSelectedItem() }
            ))
            .posButton(BaseDialogBean.ButtonBean(
                name = "",
                event = { deleteSelected() }
            ))
            .build()
    }

    /**
     * Resets the selection, posts a count of 0 and clears isSelected on the shown rows in place;
     * with an empty selection nothing happens.
     */
    private fun clearEditSelectedItem() {
        if (editSelectedItemList.isNotEmpty()) {
            editSelectedItemList.clear()
            _editSelectedCount.postValue(Event(editSelectedItemList.size))
            videoList.value?.content?.let { list ->
                if (list.isNotEmpty()) {
                    list.map { it.isSelected = false }
                    _videoList.postValue(Event(list))
                }
            }
        }
    }

    /**
     * On the in-progress tab, each job's work is cancelled before the job is deleted. Only ids
     * whose delete returns true leave the selection, and setEditMode(false) afterwards clears
     * whatever remains and rebuilds the tab from the cached jobs.
     */
    private fun deleteSelected() {
        if (editSelectedItemList.isNotEmpty()) {
            // Iterate over a copy, since deleted items are removed from the list
            editSelectedItemList.toList().forEach {
                if (stateMode == DownloadState.ING) {
                    localVideoModel.cancel(it.id)
                }
                if (localVideoModel.delete(it.id)) {
                    editSelectedItemList.remove(it)
                }
            }

            setEditMode(false)
            _editDeleteButton.postValue(Event(isEditMode))
            EventBus.post("RESET_DOWNLOAD_EDIT", Unit)
        }
    }

    /**
     * Builds fresh rows from jobs while keeping progress already reported by workers. A completed
     * job is always 100, a job whose id matches a shown row reuses that row's progress, and any
     * other job asks localVideoModel.currentProgress. Example: row 7 shows 42 from a worker and
     * the repository emits job 7 again as ING, so the new row keeps 42 without calling
     * currentProgress.
     */
    private fun setVideoList(jobs: List<DownloadJob>) {
        val currentList = videoList.value?.content
        val newList = jobs.map {
            val progress = when {
                it.state == DownloadState.COMPLETE -> 100
                currentList.isNullOrEmpty() -> localVideoModel.currentProgress(it)
                else -> currentList.find { item -> item.id == it.id }?.progress
                    ?: localVideoModel.currentProgress(it)
            }
            // fileSize holds the job's folder as a File; the adapter formats its size for
            // completed rows.
            LocalVideoEntity(
                id = it.id,
                title = it.title,
                coverUri = it.cover,
                duration = it.duration,
                progress = progress,
                state = it.state,
                fileSize = File(it.folder)
            )
        }.let {
            if (stateMode == DownloadState.ING) it.toMutableList() else it
        }
        _videoList.postValue(Event(newList))
    }

    /**
     * A worker matches a row when its tags contain the row's id as a string, e.g. a tag "15"
     * matches row id 15. The row's progress is overwritten in place from the "Progress" int, or 0
     * when absent. Workers without a shown row are skipped.
     */
    private fun updateProgress(work: List<WorkInfo>) {
        work.forEach {
            val item = videoList.value?.content?.find { entry ->
                it.tags.contains(entry.id.toString())
            } ?: return@forEach
            item.progress = it.progress.getInt("Progress", 0)
            _videoItem.postValue(Event(item))
        }
    }
    //endregion
}
