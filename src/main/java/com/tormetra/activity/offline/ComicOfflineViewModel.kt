/*
 * Backs an offline-downloads screen: it mirrors download jobs from DownloadRepo into one
 * ComicOfflineEntity per series, tracks edit-mode selection on those entities, and turns clicks
 * into one-shot Event LiveData for the UI. init must be called before anything else, since it
 * stores the ComicDownloadVM used for deletion and subscribes to the job LiveData on its first
 * call. Each job emission refills jobList, rebuilds entityList through filterList and posts it.
 * The selection and delete methods act only while isEditMode is true; they change the shared
 * entityList in place and post that same list instance again.
 */
package com.tormetra.activity.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormetra.activity.comic.download.ComicDownloadVM
import com.tormetra.activity.comic.intro.ComicIntroArgs
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicOfflineEntity
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.DownloadState
import db.ComicLocalRepo
import db.DownloadRepo
import org.koin.java.KoinJavaComponent
import gb.DownloadJob
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ReaderData
import extensions.toArrayList
import java.io.File

class ComicOfflineViewModel : ViewModel() {

    private val downloadRepo: DownloadRepo
            by KoinJavaComponent.inject(DownloadRepo::class.java)
    private val localRepo: ComicLocalRepo
            by KoinJavaComponent.inject(ComicLocalRepo::class.java)
    /**
     * Fed only by the repository's job LiveData, which is registered in initObserver; the other
     * methods post the mutated entityList straight into it.
     */
    private val _listData: MediatorLiveData<List<ComicOfflineEntity>> = MediatorLiveData()
    val listData: LiveData<List<ComicOfflineEntity>> = _listData
    /**
     * Carries the number of entities currently marked selected, or 0 after a reset.
     */
    private val _selectedItem: MutableLiveData<Event<Int>> = MutableLiveData()
    val selectedItem: LiveData<Event<Int>> = _selectedItem
    private val _editModeEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val editModeEvent: LiveData<Event<Boolean>> = _editModeEvent
    /**
     * The Boolean is true when at least one selected entity is HANMAN, so the UI can choose which
     * confirmation to show.
     */
    private val _alertEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val alertEvent: LiveData<Event<Boolean>> = _alertEvent
    private val _launchDownDirEvent: MutableLiveData<Event<ComicIntroArgs>> = MutableLiveData()
    val launchDownDirEvent: LiveData<Event<ComicIntroArgs>> = _launchDownDirEvent
    private val _launchReaderEvent: MutableLiveData<Event<ReaderData>> = MutableLiveData()
    val launchReaderEvent: LiveData<Event<ReaderData>> = _launchReaderEvent
    /**
     * Latest snapshot of every download job. Clicks and deletion resolve entities back to their
     * jobs through comicId.
     */
    private val jobList: ArrayList<DownloadJob> = ArrayList()
    private val entityList: ArrayList<ComicOfflineEntity> = ArrayList()
    private var isEditMode = false
    /**
     * Assigned in init; deleteSelected relies on it being set before it runs.
     */
    private lateinit var downViewModel: ComicDownloadVM

    private fun initObserver() {
        _listData.addSource(
            downloadRepo.getJobsLiveData()
        ) { list ->
            if (jobList.isNotEmpty()) {
                // Replaced wholesale on each emission, so jobs removed from the repository
                // disappear here too.
                jobList.clear()
            }
            jobList.addAll(list)
            filterList(jobList)
            _listData.postValue(entityList)
        }
    }

    private fun updateDeleteBtn() {
        // Counts the isSelected flags in entityList, not the rows, so it must run after any toggle
        // or removal.
        val size = entityList.filter { it.isSelected }.size
        _selectedItem.postValue(Event(size))
    }

    // Builds one entity per distinct uid and replaces the current entity list
    private fun filterList(list: List<DownloadJob>) {
        val s: MutableSet<String> = mutableSetOf()
        // Set.add returns false for a seriesId already seen, so this keeps only the first job of
        // each series, preserving order.
        val distinctList = list.filter { s.add(it.seriesId) }
        val newList = distinctList.map { job ->
            list.first { it.seriesId == job.seriesId }.run {
                val bean = ComicBean(comicId, seriesId)
                val dir = localRepo.getComicDir(bean)
                ComicOfflineEntity(
                    id = comicId,
                    title = title,
                    imgUri = coverUri,
                    series = series,
                    state = state,
                    fileSize = dir,
                    type = run {
                        // Maps the job's numeric type, for example 4 to HANMAN. Any value outside
                        // 1 to 6 falls back to RECOMMEND.
                        when(type) {
                            1 -> ComicType.TANKOBON
                            2 -> ComicType.SHORT
                            3 -> ComicType.DOUJIN
                            4 -> ComicType.HANMAN
                            5 -> ComicType.CG
                            6 -> ComicType.COSPLAY
                            else -> ComicType.RECOMMEND
                        }
                    }
                )
            }
        }
        if (entityList.isNotEmpty()) {
            entityList.clear()
        }
        entityList.addAll(newList)
    }

    fun init(viewModel: ComicDownloadVM) {
        // Checked before assignment so later calls only swap the ComicDownloadVM. Calling
        // addSource again with the same source and a new observer would throw
        // IllegalArgumentException.
        val firstInit = !::downViewModel.isInitialized
        downViewModel = viewModel
        if (firstInit) initObserver()
    }

    fun getComicFolder(): File {
        return localRepo.getRootFolder()
    }

    fun onClickItem(entity: ComicOfflineEntity) {
        // Taps are ignored in edit mode, where onSelectItem handles them instead.
        if (isEditMode) return

        // A HANMAN entity opens a list of the series' chapters rather than a reader. An entity
        // whose comicId is no longer in jobList does nothing.
        if (entity.type == ComicType.HANMAN) {
            jobList
                .firstOrNull { it.comicId == entity.id }
                ?.let { job ->
                    viewModelScope.launch(Dispatchers.IO) {
                        // The repository query runs on IO. Only chapters in the COMPLETE state are
                        // offered offline.
                        val list: ArrayList<ComicBean> =
                            downloadRepo
                                .jobsOfSeries(job.seriesId)
                                .filter {
                                    it.state == DownloadState.COMPLETE
                                }
                                .map { job ->
                                    ComicBean(
                                        comicId = job.comicId,
                                        seriesHash = job.seriesId,
                                        coverFullUrl = job.coverUri,
                                        name = job.title,
                                        series = job.series,
                                        chapter = job.chapter,
                                        pages = job.pages,
                                        type = ComicType.getByValue(job.type)
                                    )
                                }
                                .run {
                                    ArrayList<ComicBean>().also { it.addAll(this) }
                                }
                        val args = ComicIntroArgs().apply {
                            comics.addAll(list)
                            isOffline = true
                        }
                        // postValue is required here because this coroutine runs off the main
                        // thread.
                        _launchDownDirEvent.postValue(Event(args))
                    }
                }
        } else {
            jobList
                .firstOrNull { it.comicId == entity.id }
                ?.let { job ->
                    val bean = ComicBean(
                        comicId = job.comicId,
                        seriesHash = job.seriesId,
                        coverFullUrl = job.coverUri,
                        name = job.title,
                        series = job.series,
                        chapter = job.chapter,
                        pages = job.pages,
                        type = ComicType.getByValue(job.type)
                    )
                    // Other types open the reader directly, with a one-item comic list built from
                    // the tapped job.
                    val readerMode = ReaderActivity.getReaderMode(bean)
                    val data = ReaderData(
                        comic = bean,
                        comicList = arrayOf(bean).toArrayList(),
                        mode = readerMode,
                        restricted = true
                    )
                    // Set synchronously, which is valid because this branch runs on the caller's
                    // main thread.
                    _launchReaderEvent.value = Event(data)
                }
        }

    }

    fun onClickDeleteAll() {
        if (isEditMode) {
            // Selecting everything in place means the alert's HANMAN flag reflects the whole list.
            entityList.forEach { entity -> entity.isSelected = true }
            val isHanmanSelected =
                entityList
                    .filter { it.isSelected }
                    .any { it.type == ComicType.HANMAN }
            _listData.postValue(entityList)
            _alertEvent.value = Event(isHanmanSelected)
        }
    }

    fun onClickDelete() {
        if (isEditMode) {
            val ishanmanSelected =
                entityList
                    .filter { it.isSelected }
                    .any { it.type == ComicType.HANMAN }
            _alertEvent.value = Event(ishanmanSelected)
        }
    }

    /**
     * The index must be a valid position in the currently posted list; otherwise entityList throws
     * IndexOutOfBoundsException.
     */
    fun onSelectItem(i: Int) {
        if (isEditMode) {
            entityList[i].run { isSelected = !isSelected }
            _listData.postValue(entityList)
            updateDeleteBtn()
        }
    }

    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        // Entering edit mode posts the list so rows redraw with the edit flag, and resets the
        // selected count to 0.
        if (isEditMode) {
            entityList.forEach { entity ->
                entity.isEditMode = true
            }
            _listData.postValue(entityList)
            _selectedItem.postValue(Event(0))
        } else {
            entityList.forEach { entity ->
                entity.isEditMode = false
            }
        }
        _editModeEvent.postValue(Event(this.isEditMode))
    }

    fun deleteSelected() {
        if (!isEditMode) return

        // viewModelScope runs on the main dispatcher, so entityList and jobList are read and
        // changed on the main thread. Only the deletion call moves to IO.
        viewModelScope.launch {
            val deletedIds: List<Int> = entityList
                .filter { it.isSelected }
                .map { it.id }

            // For example, if the selected ids are 7 and 9, every job with comicId 7 or 9 becomes
            // a ComicBean carrying its seriesId.
            val deletedComics = jobList
                .filter { deletedIds.contains(it.comicId) }
                .map {
                    ComicBean(comicId = it.comicId, seriesHash = it.seriesId)
                }
            withContext(Dispatchers.IO) {
                downViewModel.deleteDownloadBySeries(deletedComics)
            }

            // The local list is trimmed right away instead of waiting for the repository's next
            // job emission to rebuild it.
            entityList.removeAll { deletedIds.contains(it.id) }
            _listData.postValue(entityList)
            updateDeleteBtn()
            // This runs on the main thread, and setEditMode only posts values.
            setEditMode(false)
        }
    }

    fun clearSelected() {
        if (!isEditMode) return
        // Clears the flags but stays in edit mode; the count event is reset to match.
        entityList.forEach { entity ->
            entity.isSelected = false
        }
        _listData.postValue(entityList)
        _selectedItem.postValue(Event(0))
    }


}
