/*
 * Backs a screen listing the downloadable entries of one series, built from the ComicBean list
 * passed in through the args. Download jobs observed from DownloadRepo for that series are merged
 * into DownDirEntity rows, and the rows are published through downDirList as Event wrappers.
 * Outside edit mode, a tap on a row starts, pauses or restarts its download through
 * ComicDownloadVM, or opens the reader. In edit mode a separate list of copied, checkable rows
 * drives the selection count and deletion. init(downloadVM) must be called before any tap or
 * deletion, because it sets downViewModel and attaches the repo observer.
 */
package com.tormetra.activity.comic.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.activity.comic.intro.ComicIntroArgs
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.DownDirEntity
import com.tormetra.model.type.DownloadState
import db.ComicLocalRepo
import db.DownloadRepo
import gb.DownloadJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import reader.ReaderData
import event.Event
import java.io.File

class DownloadDirViewModel(args: ComicIntroArgs) : BaseViewModel() {

    //編輯模式
    private var isEditMode: Boolean = false
    /**
     * Only init() assigns this, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var downViewModel: ComicDownloadVM


    //DB類
    private val downloadRepo: DownloadRepo by inject()
    private val localRepo: ComicLocalRepo by inject()


    //LiveData
    private val _editMode = MutableLiveData<Event<Boolean>>()
    val editModeEvent: LiveData<Event<Boolean>> = _editMode
    private val _downDirList = MediatorLiveData<Event<List<DownDirEntity>>>()
    val downDirList: LiveData<Event<List<DownDirEntity>>> = _downDirList
    private val _downDirInfo = MutableLiveData<Event<File>>()
    val downDirInfo: LiveData<Event<File>> = _downDirInfo
    private val _comicInfo = MutableLiveData<Event<Int>>()
    val comicInfo: LiveData<Event<Int>> = _comicInfo
    private val _selectedItem = MutableLiveData<Event<Int>>()
    val selectedItem: LiveData<Event<Int>> = _selectedItem
    private val _alertEvent = MutableLiveData<Event<Unit>>()
    val alertEvent: LiveData<Event<Unit>> = _alertEvent
    private val _launchReader = MutableLiveData<Event<ReaderData>>()
    val launchReader: LiveData<Event<ReaderData>> = _launchReader
    val endEditMode = MutableLiveData<Event<Unit>>()
    val exitDirEvent = MutableLiveData<Event<Unit>>()


    //資料來源和目標
    private var seriesId: String = ""
    /**
     * rawDir and downDir are kept in the same order, because handleDownDirClickEvent reads both
     * with one position; createDirEntity builds downDir from rawDir in order, and updateEditDir
     * removes the same ids from both.
     */
    private val rawDir = mutableListOf<ComicBean>()
    private val downDir = mutableListOf<DownDirEntity>()
    /**
     * Holds copies of downDir rows, so toggling isChecked here leaves the normal list untouched.
     */
    private var editDir = mutableListOf<DownDirEntity>()

    //從哪裡啟動
    private var isFromIntro: Boolean = false


    /**
     * Lifecycle
     */
    init {
        initData(args)
        setDownDirInfo()
        setComicInfo()
        // Read later by updateEditDir to decide whether deleted rows are dropped from the lists.
        isFromIntro = args.isFromIntro
    }


    /**
     * init
     */
    private fun initData(args: ComicIntroArgs) {
        if (args.comics.isNotEmpty()) {
            // The series is taken from the first comic; with no comics, seriesId stays at its
            // initial value and rawDir stays empty.
            seriesId = args.comics.first().seriesHash
            rawDir.addAll(args.comics)
        }
    }

    fun init(downloadVM: ComicDownloadVM) {
        downViewModel = downloadVM
        initDownloadRepoObserver()
    }

    private fun initDownloadRepoObserver() {
        val ld = downloadRepo.getDownloadJobs(seriesId)
        _downDirList.addSource(ld) {
            val changed = composeDirData(it)
            // In edit mode, state changes are still merged into downDir but not posted, so the
            // edit list on screen is not replaced; leaving edit mode posts downDir.
            if (!isEditMode && changed) {
                _downDirList.postValue(Event(downDir))
            }
        }
    }

    private fun setComicInfo() {
        rawDir.firstOrNull()?.also {
            // The chapter count is preferred over the volume count, e.g. maxChapter 0 and
            // maxVolume 12 give 12; when both are 0 the result is -1.
            val state = when {
                it.maxChapter > 0 -> {
                    it.maxChapter
                }
                it.maxVolume > 0 -> {
                    it.maxVolume
                }
                else -> -1
            }
            _comicInfo.postValue(Event(state))
        }
    }

    private fun setDownDirInfo() {
        // seriesFolder runs on the IO dispatcher, so the result is delivered with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            rawDir.firstOrNull()?.also {
                val file = localRepo.seriesFolder(it)
                _downDirInfo.postValue(Event(file))
            }
        }
    }


    /**
     *compose data
     */
    /**
     * 整合下載資訊並發送到downDir
     */
    private fun composeDirData(dirJobs: List<DownloadJob>): Boolean {
        var isChange = false
        // The first emission builds every row from rawDir and reports a change even when dirJobs
        // is empty; jobs whose comicId matches no row are ignored.
        if (downDir.isEmpty()) {
            val entities = createDirEntity()
            dirJobs.forEach { job ->
                val entity = entities.firstOrNull { it.id == job.comicId }
                entity?.state = job.state
            }
            isChange = true
            downDir.addAll(entities)
        } else {
            downDir.forEach { entity ->
                val job = dirJobs.firstOrNull { it.comicId == entity.id }
                // A row whose job no longer appears goes back to START, so a later tap on it adds
                // a new job.
                if (job == null) {
                    if (entity.state != DownloadState.START) {
                        entity.state = DownloadState.START
                        isChange = true
                    }
                } else {
                    if (entity.state != job.state) {
                        entity.state = job.state
                        isChange = true
                    }
                }
            }
        }
        return isChange
    }

    /**
     * 初始化downDir內容
     * 如果rawDir裡面有任何 ComicBean 沒有章節資訊
     * 就用順位隨便凹 (1..N)
     */
    private fun createDirEntity(): MutableList<DownDirEntity> {
        // If any bean has neither a chapter nor a volume, every row is numbered by position, e.g.
        // three beans give 1, 2, 3. Otherwise each bean has at least one value of 0 or more, and
        // the chapter wins over the volume.
        val needSort = rawDir.any { it.chapter < 0 && it.volume < 0 }
        return if (needSort) {
            rawDir.mapIndexed { index, bean ->
                DownDirEntity(bean.comicId, index + 1)
            }.toMutableList()
        } else {
            rawDir.map {
                val no = if (it.chapter >= 0) it.chapter else it.volume
                DownDirEntity(it.comicId, no)
            }.toMutableList()
        }
    }

    /**
     * 初始化editDir內容
     * 帶上downDir的狀態，預設為勾選
     */
    private fun initEditDir() {
        // Only rows that already have a job (not START) can be edited, and they start checked. The
        // positions in editDir therefore differ from those in downDir.
        val list = downDir.filter {
            it.state != DownloadState.START
        }
        list.forEach { entity ->
            val entityCopy = entity.copy(isChecked = true)
            editDir.add(entityCopy)
        }
    }


    /**
     * events
     */
    private fun onLaunchReader(bean: ComicBean) {
        val mode = ReaderActivity.getReaderMode(bean)
        // The reader gets a one-item list that holds only the tapped comic.
        val readerData = ReaderData(bean, mutableListOf(bean), mode, true)
        // The value setter must run on the main thread, which the tap path is on.
        _launchReader.value = Event(readerData)
    }


    /**
     * public functions
     */
    fun onClickToIntro(): ComicBean? {
        return rawDir.firstOrNull()
    }

    fun onClickDelete() {
        if (!isEditMode) {
            return
        }
        // This only raises the confirmation alert; the actual removal happens in deleteSelected.
        _alertEvent.value = Event(Unit)
    }

    fun onClickDeleteAll() {
        if (!isEditMode || editDir.isEmpty()) {
            return
        }
        // Every editable row is checked before the alert, so confirming removes them all.
        editDir.forEach { entity ->
            entity.isChecked = true
        }
        _downDirList.postValue(Event(editDir))
        _alertEvent.value = Event(Unit)
    }

    fun switchEditMode() {
        isEditMode = !isEditMode
        if (isEditMode) {
            // initEditDir appends to editDir, which relies on it being cleared when edit mode
            // ends.
            initEditDir()
            _downDirList.postValue(Event(editDir))
            updateDeleteBtn()
        } else {
            editDir.clear()
            _downDirList.postValue(Event(downDir))
        }
        _editMode.postValue(Event(isEditMode))
    }

    fun clearSelected() {
        if (isEditMode) {
            editDir.forEach { entity ->
                entity.isChecked = false
            }
            _downDirList.postValue(Event(editDir))
            _selectedItem.postValue(Event(0))
        }
    }

    fun deleteSelected() {
        if (!isEditMode) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The checked ids are mapped back to their ComicBeans, because ComicDownloadVM deletes
            // by bean.
            val selectedId = editDir.filter { it.isChecked }.map { it.id }
            val selected = rawDir.filter { selectedId.contains(it.comicId) }
            downViewModel.deleteDownloadById(selected)
            withContext(Dispatchers.Main) {
                // Switches back to Main before updateEditDir changes the lists and posts the end
                // events.
                updateEditDir()
            }
        }
    }

    private fun updateEditDir() {
        val selectedId = editDir.filter { it.isChecked }.map { it.id }
        // Outside intro, deleted rows are removed from both rawDir and downDir, which keeps
        // positions aligned. An empty list closes the screen. From intro, the rows stay, and
        // composeDirData sets them to START once the observed jobs no longer include them.
        if (!isFromIntro) {
            rawDir.removeAll { bean ->
                selectedId.contains(bean.comicId)
            }
            downDir.removeAll { entity ->
                selectedId.contains(entity.id)
            }
            if (downDir.isEmpty()) {
                exitDirEvent.postValue(Event(Unit))
            } else {
                endEditMode.postValue(Event(Unit))
            }
        } else {
            downDir.map { entity ->
                entity.isChecked
            }
            endEditMode.postValue(Event(Unit))
        }
    }

    fun handleDownDirClickEvent(position: Int) {
        if (isEditMode) {
            onSelectItem(position)
        } else {
            val id = downDir[position].id
            // The same position indexes downDir for the state and rawDir for the bean, so both
            // lists must share their order.
            when (downDir[position].state) {
                DownloadState.PAUSED -> {
                    downViewModel.restartDownloadJob(rawDir[position])
                }
                DownloadState.ING -> {
                    downViewModel.pauseDownloadJob(rawDir[position])
                }
                DownloadState.START -> {
                    downViewModel.addDownloadJob(rawDir[position])
                }
                DownloadState.ERROR -> {
                    downViewModel.restartDownloadJob(rawDir[position])
                }
                DownloadState.COMPLETE -> {
                    onLaunchReader(rawDir[position])
                }
                // A queued job waits for its turn; a tap leaves it there.
                DownloadState.WAIT -> {}
            }
        }
    }

    fun onSelectItem(position: Int) {
        if (!isEditMode) {
            return
        }
        // In edit mode the position refers to editDir, the list shown at that time.
        val item = editDir[position]
        item.isChecked = !item.isChecked
        _downDirList.postValue(Event(editDir))
        updateDeleteBtn()
    }

    private fun updateDeleteBtn() {
        // The number of checked rows is posted so the delete button can show the count.
        val selectListSize = editDir.count { it.isChecked }
        _selectedItem.postValue(Event(selectListSize))
    }


    /**
     * viewModel life cycle
     */
    override fun onCleared() {
        super.onCleared()
        // MediatorLiveData matches the source to remove by the LiveData instance that is passed
        // in.
        val ld = downloadRepo.getDownloadJobs(seriesId)
        _downDirList.removeSource(ld)
    }
}
