/*
 * Turns completed download jobs from LocalVideoRepository into LocalVideoEntity rows for the
 * offline list, and holds the edit-mode selection used to delete them. After initJobObserver
 * attaches the repository source, each emission is republished and, unless edit mode is on,
 * rebuilt into videoList. Selection lives in isEditMode, editSelectedItemList and the isSelected
 * flags of the same entity objects the adapter shows, so changes are made in place and the list is
 * reposted. Deletion waits for a dialog bean whose callbacks clear the selection or delete the
 * videos.
 */
package com.tormetra.activity.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.eventbus.RxBus as MessageBus
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.entity.LocalVideoEntity
import db.LocalVideoRepository
import download.DownloadJob2
import event.Event
import java.io.File
import localvideo.LocalVideoModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class VideoOfflineViewModel : ViewModel(), KoinComponent {

    private val localVideoModel: LocalVideoModel = get()
    private val localVideoRepo: LocalVideoRepository = get()
    private val _localCompletedJobs = MediatorLiveData<Event<List<DownloadJob2>>>()
    val localCompletedJobs: LiveData<Event<List<DownloadJob2>>> = _localCompletedJobs
    private val _videoList = MutableLiveData<Event<List<LocalVideoEntity>>>()
    val videoList: LiveData<Event<List<LocalVideoEntity>>> = _videoList
    private val _editSelectedCount = MutableLiveData<Event<Int>>()
    val editSelectedCount: LiveData<Event<Int>> = _editSelectedCount
    private val _editDeleteButton = MutableLiveData<Event<Boolean>>()
    val editDeleteButton: LiveData<Event<Boolean>> = _editDeleteButton
    private val _deleteItemAlert = MutableLiveData<Event<BaseDialogBean>>()
    val deleteItemAlert: LiveData<Event<BaseDialogBean>> = _deleteItemAlert

    private val editSelectedItemList = arrayListOf<LocalVideoEntity>()
    private var isEditMode = false
    /**
     * Evaluated on each access through folder(null).
     */
    val localVideoFolder: File get() = localVideoModel.folder(null)

    fun initJobObserver() {
        _localCompletedJobs.addSource(localVideoRepo.completedJobs()) { jobEntities ->
            _localCompletedJobs.value = Event(jobEntities)
            // While editing, new emissions do not replace the list, so the selection flags
            // survive. The first emission after edit mode ends rebuilds it.
            if (!isEditMode) setVideoList(jobEntities)
        }
    }

    fun setEditMode(isEdit: Boolean) {
        isEditMode = isEdit
        // Reposts the same list as a new Event so rows redraw with the new edit flag and no
        // selection.
        videoList.value?.content?.run {
            if (isNotEmpty()) {
                forEach {
                    it.isEditMode = isEditMode
                    it.isSelected = false
                }
                _videoList.postValue(Event(this))
            }
        }
        if (!isEdit && !editSelectedItemList.isEmpty()) editSelectedItemList.clear()
    }

    fun closeEditMode() {
        if (isEditMode) {
            setEditMode(false)
            clearEditSelectedItem()
            // Broadcasts RESET_OFFLINE_EDIT so other listeners on the bus leave edit mode too.
            MessageBus.post("RESET_OFFLINE_EDIT", Unit)
        }
    }

    fun onSelectItem(item: LocalVideoEntity) {
        // Relies on the caller having flipped isSelected first. For example, selecting two rows
        // posts 2; deselecting one removes it and posts 1.
        if (item.isSelected) editSelectedItemList.add(item)
        else editSelectedItemList.remove(item)
        _editSelectedCount.postValue(Event(editSelectedItemList.size))
    }

    private fun clearEditSelectedItem() {
        if (!editSelectedItemList.isEmpty()) {
            editSelectedItemList.clear()
            videoList.value?.content?.run {
                if (isNotEmpty()) {
                    forEach { it.isSelected = false }
                    _videoList.postValue(Event(this))
                }
            }
        }
    }

    fun onClickDeleteSelected() {
        _deleteItemAlert.postValue(Event(createDeleteAlertDialogBean()))
    }

    fun onClickDeleteAll() {
        videoList.value?.content?.run {
            // An empty or not yet posted list does nothing, so no dialog appears.
            if (isNotEmpty()) {
                forEach { it.isSelected = true }
                editSelectedItemList.addAll(this)
                _videoList.postValue(Event(this))
                _deleteItemAlert.postValue(Event(createDeleteAlertDialogBean()))
            }
        }
    }

    private fun createDeleteAlertDialogBean(): BaseDialogBean {
        // The labels are empty because the fragment uses its own button texts.
        return BaseDialogBean.Builder()
            .negButton(BaseDialogBean.ButtonBean("", event = { clearEditSelectedItem() }))
            .posButton(BaseDialogBean.ButtonBean("", event = { deleteSelected() }))
            .build()
    }

    private fun deleteSelected() {
        if (!editSelectedItemList.isEmpty()) {
            // Iterates over a copy because videos are removed from editSelectedItemList inside the
            // loop. A video stays listed only when delete returns false.
            editSelectedItemList.toList().forEach { video ->
                if (localVideoModel.delete(video.id)) editSelectedItemList.remove(video)
            }
            // Ending edit mode clears the selection and lets the next completedJobs emission
            // rebuild the list. The button group is then hidden and RESET_OFFLINE_EDIT is
            // broadcast.
            setEditMode(false)
            _editDeleteButton.postValue(Event(isEditMode))
            MessageBus.post("RESET_OFFLINE_EDIT", Unit)
        }
    }

    private fun setVideoList(jobEntities: List<DownloadJob2>) {
        _videoList.postValue(Event(
            jobEntities.map {
                // Every mapped job gets progress 100, and fileSize holds the job's folder as a
                // File.
                LocalVideoEntity(
                    id = it.id,
                    title = it.title,
                    coverUri = it.cover,
                    duration = it.duration,
                    progress = 100,
                    state = it.state,
                    fileSize = File(it.folder)
                )
            }))
    }
}
