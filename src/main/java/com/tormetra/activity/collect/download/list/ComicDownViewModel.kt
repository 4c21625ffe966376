/*
 * Turns the download repository's job list into display rows for a downloads screen that has a
 * running tab and a completed tab, and handles edit mode, deletion, pause and restart, and opening
 * comics. Each time the repository's jobs LiveData emits, jobList is replaced and the rows are
 * rebuilt on the IO dispatcher. Series (HANMAN) jobs are merged into one row per seriesId, and
 * every other job becomes its own row. The UI gets one-shot Event LiveData: listData for a full
 * reload, updItemData for in-place updates on the running tab, and editListData while editing.
 * init must run first, because it stores the ComicDownloadVM that pause, restart and delete go
 * through and attaches the repository observer.
 */
package com.tormetra.activity.collect.download.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.activity.comic.download.ComicDownloadVM
import com.tormetra.activity.comic.intro.ComicIntroArgs
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicDownloadEntity
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.DownloadState
import com.tormetra.model.type.DownloadState.COMPLETE
import com.tormetra.model.type.DownloadState.ERROR
import com.tormetra.model.type.DownloadState.ING
import com.tormetra.model.type.DownloadState.PAUSED
import com.tormetra.model.type.DownloadState.START
import com.tormetra.model.type.DownloadState.WAIT
import db.ComicLocalRepo
import db.DownloadRepo
import gb.DownloadJob
import java.io.File
import kotlin.math.roundToInt
import org.koin.java.KoinJavaComponent
import app.eventbus.RxBus as EventBus
import reader.ReaderData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import event.Event

class ComicDownViewModel : BaseViewModel() {

    /**
     * The repositories are resolved from Koin lazily, on first access through the getters below,
     * not when the view model is built.
     */
    private val downloadRepoLazy = KoinJavaComponent.inject<DownloadRepo>(DownloadRepo::class.java)
    private val localRepoLazy = KoinJavaComponent.inject<ComicLocalRepo>(ComicLocalRepo::class.java)
    private val downloadRepo: DownloadRepo get() = downloadRepoLazy.value
    private val localRepo: ComicLocalRepo get() = localRepoLazy.value

    /**
     * This is a MediatorLiveData so the repository's jobs LiveData can be attached as a source.
     * Its observer never forwards the raw jobs; only the rebuilt rows are posted here.
     */
    private val _listData = MediatorLiveData<Event<List<ComicDownloadEntity>>>()
    val listData: LiveData<Event<List<ComicDownloadEntity>>> = _listData

    private val _updItemData = MutableLiveData<Event<List<ComicDownloadEntity>>>()
    val updItemData: LiveData<Event<List<ComicDownloadEntity>>> = _updItemData

    private val _editListData = MutableLiveData<Event<List<ComicDownloadEntity>>>()
    val editListData: LiveData<Event<List<ComicDownloadEntity>>> = _editListData

    private val _launchDownDirEvent = MutableLiveData<Event<ComicIntroArgs>>()
    val launchDownDirEvent: LiveData<Event<ComicIntroArgs>> = _launchDownDirEvent

    private val _launchReaderEvent = MutableLiveData<Event<ReaderData>>()
    val launchReaderEvent: LiveData<Event<ReaderData>> = _launchReaderEvent

    private val _editModeEvent = MutableLiveData<Event<Boolean>>()
    val editModeEvent: LiveData<Event<Boolean>> = _editModeEvent

    private val _selectedItem = MutableLiveData<Event<Int>>()
    val selectedItem: LiveData<Event<Int>> = _selectedItem

    private val _alertEvent = MutableLiveData<Event<Boolean>>()
    val alertEvent: LiveData<Event<Boolean>> = _alertEvent

    /**
     * Set by init. While it is null, the safe calls skip pause, restart and delete.
     */
    private var downViewModel: ComicDownloadVM? = null

    /**
     * The tab being shown. Only ING and COMPLETE produce rows; any other value gives an empty
     * list.
     */
    private var state = DownloadState.ING
    private var isEditMode = false

    /**
     * jobList holds the latest raw jobs from the repository, entityList the rows last built from
     * them, and editEntityList the copies changed in edit mode.
     */
    private val jobList = ArrayList<DownloadJob>()
    private val entityList = ArrayList<ComicDownloadEntity>()
    private val editEntityList = ArrayList<ComicDownloadEntity>()

    private fun addDownloadDataObserver() {
        _listData.addSource(downloadRepo.getJobsLiveData()) {
            resetJobList(it)
            setDownloadList()
        }
    }

    /**
     * Builds a completed-tab row for a single job, and returns null for any state but COMPLETE.
     * progress is fixed at 100, and state is copied from the current tab, not from the job.
     */
    private fun createCompleteEntity(job: DownloadJob): ComicDownloadEntity? {
        val entity: ComicDownloadEntity
        when (job.state) {
            COMPLETE -> {
                val file = localRepo.getComicDir(ComicBean(job.comicId, job.seriesId))
                entity = ComicDownloadEntity(
                    id = job.seriesId,
                    comicId = job.comicId,
                    title = job.title,
                    imgUri = job.coverUri,
                    series = job.series,
                    subTitle = "",
                    progress = 100,
                    state = state,
                    fileSize = file,
                    type = when (job.type) {
                        // Codes 1 to 6 map to their types. Any other code, such as 0 or 7, falls
                        // back to RECOMMEND. Every builder below repeats this table.
                        1 -> ComicType.TANKOBON
                        2 -> ComicType.SHORT
                        3 -> ComicType.DOUJIN
                        4 -> ComicType.HANMAN
                        5 -> ComicType.CG
                        6 -> ComicType.COSPLAY
                        else -> ComicType.RECOMMEND
                    },
                    updTime = job.createTime,
                )
            }
            else -> return null
        }
        return entity
    }

    /**
     * Series version: returns a row only when every job of the series is COMPLETE, so a series
     * with one chapter still running stays off the completed tab. Fields come from the first job,
     * and fileSize comes from the series folder. filterDownloadList always passes a non-empty
     * list.
     */
    private fun createCompleteEntity(jobs: List<DownloadJob>): ComicDownloadEntity? {
        val entity: ComicDownloadEntity
        when {
            jobs.all { it.state == COMPLETE } -> {
                val item = jobs.first()
                val file = localRepo.seriesFolder(ComicBean(item.comicId, item.seriesId))
                entity = ComicDownloadEntity(
                    id = item.seriesId,
                    comicId = item.comicId,
                    title = item.title,
                    imgUri = item.coverUri,
                    series = item.series,
                    subTitle = "",
                    progress = 100,
                    state = state,
                    fileSize = file,
                    type = when (item.type) {
                        1 -> ComicType.TANKOBON
                        2 -> ComicType.SHORT
                        3 -> ComicType.DOUJIN
                        4 -> ComicType.HANMAN
                        5 -> ComicType.CG
                        6 -> ComicType.COSPLAY
                        else -> ComicType.RECOMMEND
                    },
                    updTime = item.createTime,
                )
            }
            else -> return null
        }
        return entity
    }

    /**
     * START and COMPLETE jobs yield null. progress is progress/pages*100, for example 30 of
     * 120 pages gives 25.0 before roundToInt.
     */
    private fun createRunningEntity(job: DownloadJob): ComicDownloadEntity? {
        val entity: ComicDownloadEntity
        when (job.state) {
            // WAIT, PAUSED and ERROR rows sit on the running tab next to ING. With a one-job list,
            // getJobState returns that job's own state.
            ING, WAIT, PAUSED, ERROR -> {
                entity = ComicDownloadEntity(
                    id = job.seriesId,
                    comicId = job.comicId,
                    title = job.title,
                    imgUri = job.coverUri,
                    series = job.series,
                    subTitle = "",
                    progress = (job.progress.toDouble() / job.pages * 100).roundToInt(),
                    state = getJobState(listOf(job)),
                    type = when (job.type) {
                        1 -> ComicType.TANKOBON
                        2 -> ComicType.SHORT
                        3 -> ComicType.DOUJIN
                        4 -> ComicType.HANMAN
                        5 -> ComicType.CG
                        6 -> ComicType.COSPLAY
                        else -> ComicType.RECOMMEND
                    },
                    updTime = job.createTime,
                )
            }
            else -> return null
        }
        return entity
    }

    /**
     * Series version: progress, title and cover come from the first job that is neither START nor
     * COMPLETE, while state is merged over all jobs of the series. For example, [COMPLETE, PAUSED
     * 10 of 40, ING 5 of 20] gives progress 25 from the PAUSED job and state ING.
     */
    private fun createRunningEntity(jobs: List<DownloadJob>): ComicDownloadEntity? {
        val list = jobs.filter { it.state != START }.filter { it.state != COMPLETE }
        if (list.isEmpty()) return null
        val job = list.first()
        val entity = ComicDownloadEntity(
            id = job.seriesId,
            comicId = job.comicId,
            title = job.title,
            imgUri = job.coverUri,
            series = job.series,
            subTitle = "",
            progress = (job.progress.toDouble() / job.pages * 100).roundToInt(),
            state = getJobState(jobs),
            type = when (job.type) {
                1 -> ComicType.TANKOBON
                2 -> ComicType.SHORT
                3 -> ComicType.DOUJIN
                4 -> ComicType.HANMAN
                5 -> ComicType.CG
                6 -> ComicType.COSPLAY
                else -> ComicType.RECOMMEND
            },
            updTime = job.createTime,
        )
        return entity
    }

    /**
     * Returns null in edit mode and otherwise returns the rows for the current tab.
     */
    private fun filterDownloadList(jobs: List<DownloadJob>): List<ComicDownloadEntity>? {
        var list: ArrayList<ComicDownloadEntity>?
        if (!isEditMode) {
            // 取出系列與單篇
            val seriesList = jobs.filter { it.type == ComicType.HANMAN.typeValue }.distinctBy { it.seriesId }
            val comicList = jobs.filter { it.type != ComicType.HANMAN.typeValue }
            when (state) {
                ING -> {
                    list = ArrayList<ComicDownloadEntity>().apply {
                        seriesList.forEach { series ->
                            val jobs = jobs.filter { it.seriesId == series.seriesId }
                            createRunningEntity(jobs)?.let {
                                add(it)
                            }
                        }
                        comicList.forEach { comic ->
                            createRunningEntity(comic)?.let {
                                add(it)
                            }
                        }
                    }
                    // The running tab lists the oldest createTime first.
                    if (list.size > 1) {
                        list.sortWith(UpdTimeAscComparator())
                    }
                }
                COMPLETE -> {
                    list = ArrayList<ComicDownloadEntity>().apply {
                        seriesList.forEach { series ->
                            val jobs = jobs.filter { it.seriesId == series.seriesId }
                            createCompleteEntity(jobs)?.let {
                                add(it)
                            }
                        }
                        comicList.forEach { comic ->
                            createCompleteEntity(comic)?.let {
                                add(it)
                            }
                        }
                    }
                    // The completed tab lists the newest first, the reverse of the running tab.
                    if (list.size > 1) {
                        list.sortWith(UpdTimeDescComparator())
                    }
                }
                else -> list = ArrayList()
            }
        } else list = null
        return list
    }

    /**
     * Merges the states of a series. ING wins over ERROR, and ERROR over PAUSED. A list holding
     * only WAIT, START or COMPLETE reports ING, and [WAIT, PAUSED] gives PAUSED. A single job
     * keeps its own state. The builders never pass an empty list.
     */
    private fun getJobState(jobs: List<DownloadJob>): DownloadState {
        return if (jobs.size > 1) {
            when {
                jobs.any { it.state == ING } -> ING
                jobs.any { it.state == ERROR } -> ERROR
                jobs.any { it.state == PAUSED } -> PAUSED
                else -> ING
            }
        } else jobs.first().state
    }

    private fun resetJobList(list: List<DownloadJob>) {
        jobList.clear()
        jobList.addAll(list)
    }

    /**
     * With updPosition set, a full list goes to listData instead of item updates.
     */
    private fun setDownloadList(
        updPosition: Boolean = false
    ) {
        // Runs on IO and reads a copy of jobList taken here, since the repo observer replaces
        // jobList on the main thread.
        val jobs = ArrayList(jobList)
        viewModelScope.launch(Dispatchers.IO) {
            val list = if (jobs.isNotEmpty()) {
                filterDownloadList(jobs) ?: emptyList()
            } else emptyList()

            // entityList is replaced before the check below, so the check sees the new rows. On
            // the running tab, a non-empty result goes to updItemData unless updPosition is set,
            // and an empty result goes to listData. The completed tab always reloads through
            // listData. In edit mode, entityList is set to the empty result and nothing is posted.
            setEntityList(list)
            if (!isEditMode) {
                when (state) {
                    ING -> {
                        if (entityList.isNotEmpty() && !updPosition) {
                            _updItemData.postValue(Event(list))
                        } else {
                            _listData.postValue(Event(list))
                        }
                    }
                    COMPLETE -> {
                        _listData.postValue(Event(list))
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setEntityList(list: List<ComicDownloadEntity>) {
        entityList.clear()
        entityList.addAll(list)
    }

    /**
     * Posts the number of selected edit rows to selectedItem.
     */
    private fun updateDeleteBtn() {
        val size = editEntityList.count { it.isSelected }
        _selectedItem.postValue(Event(size))
    }

    /**
     * Unselects every edit row and resets the count to 0. Outside edit mode it does nothing.
     */
    fun clearSelected() {
        if (isEditMode) {
            editEntityList.forEach { it.isSelected = false }
            _editListData.postValue(Event(editEntityList))
            _selectedItem.postValue(Event(0))
        }
    }

    fun deleteSelected() {
        if (isEditMode) {
            viewModelScope.launch(Dispatchers.IO) {
                // 清除系列
                val idList = editEntityList.filter { it.isSelected }.filter { it.type == ComicType.HANMAN }.map { it.id }
                downViewModel?.deleteDownloadBySeries(jobList.filter { idList.contains(it.seriesId) }.map { ComicBean(it.comicId, it.seriesId) })
                editEntityList.removeAll { idList.contains(it.id) }
                // 清除單篇
                val comicIds = editEntityList.filter { it.isSelected }.filter { it.type != ComicType.HANMAN }.map { it.comicId }
                downViewModel?.deleteDownloadById(jobList.filter { comicIds.contains(it.comicId) }.map { ComicBean(it.comicId, it.seriesId) })
                editEntityList.removeAll { comicIds.contains(it.comicId) }
                // 刷新
                _editListData.postValue(Event(editEntityList))
                updateDeleteBtn()
                // Edit mode ends here, after the deletion. This posts entityList back to
                // editListData.
                setEditMode(false)
            }
            // This runs at once on the calling thread, so it can fire before the IO deletion
            // finishes.
            resetEditButton()
        }
    }

    fun getComicFolder(): File = localRepo.getRootFolder()

    /**
     * Call this before the other methods. It stores the download view model and attaches the
     * repository observer that fills the lists.
     */
    fun init(viewModel: ComicDownloadVM) {
        downViewModel = viewModel
        addDownloadDataObserver()
    }

    /**
     * Detaches the jobs source that init attached.
     */
    override fun onCleared() {
        super.onCleared()
        _listData.removeSource(downloadRepo.getJobsLiveData())
    }

    /**
     * Asks the UI to confirm the delete. The Boolean tells whether any selected row is a series,
     * and the event fires even when nothing is selected. It uses setValue, so it must be called on
     * the main thread.
     */
    fun onClickDelete() {
        if (isEditMode) {
            val hasHanman = editEntityList.any { it.isSelected && it.type == ComicType.HANMAN }
            _alertEvent.value = Event(hasHanman)
        }
    }

    /**
     * Selects every edit row, then raises the same confirmation. An empty edit list raises
     * nothing.
     */
    fun onClickDeleteAll() {
        if (isEditMode) {
            if (editEntityList.isNotEmpty()) {
                editEntityList.forEach { it.isSelected = true }
                val hasHanman = editEntityList.any { it.isSelected && it.type == ComicType.HANMAN }
                _editListData.postValue(Event(editEntityList))
                _alertEvent.value = Event(hasHanman)
            }
        }
    }

    /**
     * A tap on a non-series row toggles its download: ING pauses, PAUSED or ERROR restarts, and
     * WAIT does nothing. The job is found by seriesId because entity.id holds the job's seriesId.
     * A series row opens its folder through onClickItem.
     */
    fun onClickDownload(entity: ComicDownloadEntity) {
        if (isEditMode) {
            // DO NOTHING
        } else if (entity.type != ComicType.HANMAN) {
            jobList.firstOrNull { it.seriesId == entity.id }?.run {
                val job = ComicBean(comicId, seriesId)
                when (entity.state) {
                    ING -> downViewModel?.pauseDownloadJob(job)
                    PAUSED, ERROR -> downViewModel?.restartDownloadJob(job)
                    else -> {}
                }
            }
        } else {
            onClickItem(entity)
        }
    }

    /**
     * A series row loads every job of the series from the repository on IO and posts them as
     * ComicIntroArgs. A completed single row opens the reader on that one comic. Running single
     * rows, and any tap in edit mode, do nothing.
     */
    fun onClickItem(entity: ComicDownloadEntity) {
        if (isEditMode) {
            // DO NOTHING
        } else if (entity.type == ComicType.HANMAN) {
            jobList.firstOrNull { it.seriesId == entity.id }?.run {
                viewModelScope.launch(Dispatchers.IO) {
                    val comics = downloadRepo.jobsOfSeries(seriesId).map {
                        ComicBean(it.comicId, it.seriesId, it.coverUri, it.title, it.series, it.chapter, it.pages, ComicType.getByValue(it.type))
                    }
                    _launchDownDirEvent.postValue(
                        Event(
                            ComicIntroArgs().apply {
                                this.comics.addAll(comics)
                            }
                        )
                    )
                }
            }
        } else {
            if (entity.state == COMPLETE) {
                jobList.firstOrNull { it.comicId == entity.comicId }?.run {
                    val comic = ComicBean(comicId, seriesId, coverUri, title, series, chapter, pages, ComicType.getByValue(type))
                    val readerMode = ReaderActivity.getReaderMode(comic)
                    val readerData = ReaderData(
                        comic = comic,
                        comicList = listOf(comic),
                        mode = readerMode,
                        restricted = false,
                    )
                    // setValue needs the main thread, unlike the postValue calls elsewhere.
                    _launchReaderEvent.value = Event(readerData)
                }
            } else {
                // DO NOTHING
            }
        }
    }

    /**
     * i indexes editEntityList and must be in range. The flag is toggled on the edit copy, not on
     * the shown row.
     */
    fun onSelectItem(i: Int) {
        if (isEditMode) {
            editEntityList[i].apply { isSelected = !isSelected }
            _editListData.postValue(Event(editEntityList))
            updateDeleteBtn()
        }
    }

    fun resetEditButton() {
        // Posts RESET_DOWNLOAD_EDIT on the event bus with no payload.
        EventBus.post("RESET_DOWNLOAD_EDIT", Unit)
    }

    /**
     * Entering edit mode copies entityList with every row unselected and resets the count to 0.
     * Leaving drops the copies and posts entityList back, so selections made in edit mode are
     * discarded.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        if (isEditMode) {
            editEntityList.clear()
            entityList.forEach { editEntityList.add(it.copy(isSelected = false)) }
            _editListData.postValue(Event(editEntityList))
            _selectedItem.postValue(Event(0))
        } else {
            editEntityList.clear()
            _editListData.postValue(Event(entityList))
        }
        _editModeEvent.postValue(Event(this.isEditMode))
    }

    /**
     * Leaves edit mode first so the rebuild is not held back by the edit-mode check. It then
     * rebuilds with updPosition, so the new tab arrives as a full list through listData.
     */
    fun switchSelectedState(state: DownloadState) {
        if (isEditMode) {
            setEditMode(false)
        }
        this.state = state
        setDownloadList(updPosition = true)
        resetEditButton()
    }

}
