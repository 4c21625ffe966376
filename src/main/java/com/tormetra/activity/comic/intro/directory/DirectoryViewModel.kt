/*
 * Builds and maintains the chapter directory of one comic series and publishes it as one-shot
 * Event LiveData. On creation the beans from the args are copied into _directory, turned into text
 * entries (HANMAN type) or image entries, cached in _directoryEntity and sent through
 * directoryData. Image directories also add the repository's download-job LiveData as a source, so
 * per-row download states are patched in place and announced by row index. Long text directories
 * are collapsed to their first and last rows around a "more" placeholder; the more and sort
 * buttons send incremental add/remove events or a replacement list. Clicks map an entity back to
 * its bean by id, check the VIP and lock functions (which may emit an upgrade dialog), then launch
 * the reader or drive the download view model, which must be set through setDownloadViewModel
 * before any download click.
 */
package com.tormetra.activity.comic.intro.directory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.R.drawable
import com.tormetra.R.string
import com.tormetra.activity.comic.download.ComicDownloadVM
import com.tormetra.activity.comic.intro.IntroArgs2
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.entity.DirectoryEntity
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.DownloadState
import db.DownloadRepo
import gb.DownloadJob
import event.Event
import module.FunctionModule
import org.koin.core.component.inject
import reader.ReaderData

class DirectoryViewModel(args: IntroArgs2) : BaseViewModel() {

  //<editor-fold desc="Injection">
  private val _functionModule by inject<FunctionModule>()
  private val _downloadRepo by inject<DownloadRepo>()
  //</editor-fold>

  //<editor-fold desc="Property">

  private val _directory = arrayListOf<ComicBean>()
  /**
   * Cache of the last built entities, always kept in _directory order whatever the sort state;
   * collapse, expand, sort and download updates read from it.
   */
  private val _directoryEntity = arrayListOf<DirectoryEntity>()
  //</editor-fold>

  //<editor-fold desc="UI Event">

  private val _sortingState = MutableLiveData<Event<Boolean>>()
  val sortingState: LiveData<Event<Boolean>> = _sortingState

  /**
   * A MediatorLiveData so that addDownloadObserver can attach the download-job stream as a source
   * of it.
   */
  private val _directoryData = MediatorLiveData<Event<List<DirectoryEntity>>>()
  val directoryData: LiveData<Event<List<DirectoryEntity>>> = _directoryData

  private val _addDirectoryData = MutableLiveData<Event<Pair<Int,List<DirectoryEntity>>>>()
  val addDirectoryData: LiveData<Event<Pair<Int,List<DirectoryEntity>>>> = _addDirectoryData

  private val _removeDirectoryData = MutableLiveData<Event<List<DirectoryEntity>>>()
  val removeDirectoryData: LiveData<Event<List<DirectoryEntity>>> = _removeDirectoryData

  private val _directoryState = MutableLiveData<Event<Boolean>>()
  val directoryState: LiveData<Event<Boolean>> = _directoryState

  private val _launchReader = MutableLiveData<Event<ReaderData>>()
  val launchReader: LiveData<Event<ReaderData>> = _launchReader

  private val _upgradeDialog = MutableLiveData<Event<Pair<VipFunDialogBean, String>>>()
  val upgradeDialog: LiveData<Event<Pair<VipFunDialogBean, String>>> = _upgradeDialog

  /**
   * Carries the index in _directoryEntity of a row whose download state changed; it is set with
   * postValue, so the value is delivered on the main thread.
   */
  val downloadStateEvent = MutableLiveData<Event<Int>>()
  //</editor-fold>

  //<editor-fold desc="Lateinit Property">
  private lateinit var downloadViewModel : ComicDownloadVM
  //</editor-fold>

  //<editor-fold desc="Constant">
  companion object {
    /**
     * Text directories with at most this many entries are never collapsed.
     */
    private const val DIR_COLLAPSE_MAX_SIZE = 8
    /**
     * Number of leading entries kept when collapsed; the "more" placeholder is inserted at this
     * index.
     */
    private const val DIR_ROW_SIZE = 4
  }
  //</editor-fold>
  init{
    // _directory must be filled first, because setDirectory and addDownloadObserver both look at
    // its first bean to choose the directory type.
    _directory.addAll(args.comics)

    setDirectory()

    addDownloadObserver()
  }

  //<editor-fold desc="Event Process">

  private fun setDirectory(): Unit {
    try {
      // An empty directory makes first() throw NoSuchElementException, which the catch below turns
      // into an empty published list.
      val data = when (_directory.first().type) {
        ComicType.HANMAN -> {
          // Re-emits the current sort flag (false on first build), so the observer knows the sort
          // state before the list arrives.
          _sortingState.value = Event(sortingState.value?.content ?: false)
          setTextDirectory()
        }
        else             -> setImgDirectory()
      }

      _directoryData.value = Event(data)
    } catch (it: NoSuchElementException) {
      it.printStackTrace()
      _directoryData.value = Event(arrayListOf())
    }
  }

  private fun setTextDirectory(): List<DirectoryEntity.TextDirEntity> {
    val directory = _directory
    /* Generate Directory Entities */
    val reversed = _sortingState.value?.content == true
    // The title is the chapter when it is zero or more, otherwise the volume; chapter 3 gives "3",
    // chapter -1 with volume 2 gives "2".
    val directoryEntity = (if (reversed) directory.reversed() else directory).map {
      DirectoryEntity.TextDirEntity(
          id          = it.comicId,
          title       = (if (it.chapter >= 0) it.chapter else it.volume).toString(),
          background  = if (it.isLastRead) drawable.bg_cir_o_red else drawable.bg_cir_green,
          hasTag      = it.isVipTag,
          hasLock     = it.isLocked
      )
    }
    /* Assign the new list of directory entity to a member variable for re-used purpose. */
    _directoryEntity.apply { if (this.isNotEmpty()) this.clear() }.addAll(if (reversed) directoryEntity.reversed() else directoryEntity)
    /* Directory collapse-expand part start. */
    if (directory.size <= DIR_COLLAPSE_MAX_SIZE) return directoryEntity

    // False means collapsed; a rebuild keeps whatever state the user last chose and re-emits it.
    val dirState = directoryState.value?.content ?: false
    _directoryState.value = Event(dirState)

    if (dirState) return directoryEntity

    // With 10 entries, size - 4 is 6, so indices 0–3 and 7–9 are kept; inserting the placeholder
    // at index 4 then gives 8 rows.
    val processedEntity = directoryEntity.filterIndexed { index, _ ->
      if (index < DIR_ROW_SIZE || index > directoryEntity.size - DIR_ROW_SIZE) true
      else false
    }.toMutableList()

    processedEntity.add(DIR_ROW_SIZE, getMoreItem())
    return processedEntity
  }

  private fun setImgDirectory(): List<DirectoryEntity.ImgDirEntity> {
    val directory = _directory
    /* Generate Directory Entities */
    val directoryEntity = directory.map {
      val ownId     = it.comicId
      val ownUrl    = it.coverFullUrl
      val ownTitle  = it.name
      // The subtitle uses the chapter when positive, else the volume when positive, else only the
      // page count.
      val ownChp    = if (it.chapter > 0) {
        AppApplication.instance.getString(string.ep, it.chapter, it.pages).format()
      } else if (it.volume > 0) {
        AppApplication.instance.getString(string.vol, it.volume, it.pages).format()
      } else AppApplication.instance.getString(string.pages, it.pages).format()
      // Season text is formatted but not shown in the entity
      val ownSpp    = if (it.season > 0) {
        AppApplication.instance.getString(string.s, it.season).format()
      } else ""
      // Every entry starts as START; the real state arrives later through updateDownloadState.
      val ownState  = DownloadState.START
      val isLock    = it.isLocked
      // The lock flag is shown only for locked entries that are neither last read nor VIP-tagged,
      // while hasShareTag takes isLocked as it is.
      val isLocalCanRead = it.isLocked && !it.isLastRead && !it.isVipTag
      val isLastChp = it.isLastRead
      val isVip     = it.isVipTag && !it.isLastRead
      DirectoryEntity.ImgDirEntity(
          id      = ownId,
          imgUrl  = ownUrl,
          title   = ownTitle,
          subTittle = ownChp,
          state   = ownState,
          hasShareTag = isLock,
          hasLock = isLocalCanRead,
          hasLastReadTag = isLastChp,
          hasVipTag   = isVip
      )
    }

    /* Assign the new list of directory entity to a member variable for re-used purpose. */
    _directoryEntity.apply { if (this.isNotEmpty()) this.clear() }.addAll(directoryEntity)

    return directoryEntity
  }

  /**
   * Placeholder row for the collapsed view, marked by isMoreItem with id -1.
   */
  private fun getMoreItem(): DirectoryEntity.TextDirEntity =
      DirectoryEntity.TextDirEntity(
          id          = -1,
          title       = "",
          hasLock     = false,
          isMoreItem  = true)

  /**
   * Sends the middle entries to remove first, then the placeholder to insert at position 4.
   */
  private fun collapseDirectory(): Unit {
    val directoryEntity = if (_sortingState.value?.content == true) _directoryEntity.reversed() else _directoryEntity
    val needToRemove = directoryEntity.filterIndexed { index, _ ->
      if (index < DIR_ROW_SIZE || index > (_directoryEntity.size - DIR_ROW_SIZE)) false
      else true
    }
    _removeDirectoryData.value = Event(needToRemove)
    _addDirectoryData.value = Event(4 to listOf(getMoreItem()))
  }

  /**
   * The reverse of collapseDirectory: removes the placeholder, then inserts the middle entries at
   * position 4.
   */
  private fun expendDirectory(): Unit {
    val directoryEntity = if (_sortingState.value?.content == true) _directoryEntity.reversed() else _directoryEntity
    val needToAdd       = directoryEntity.filterIndexed { index, _ ->
      val result: Boolean = if (index < DIR_ROW_SIZE || index > (_directoryEntity.size - DIR_ROW_SIZE)) false
      else true
      result
    }
    _removeDirectoryData.value = Event(listOf(getMoreItem()))
    _addDirectoryData.value = Event(4 to needToAdd)
  }

  private fun launchReader(targetBean: ComicBean): Unit {
    // The reader gets a copy of the whole directory, so later clears of _directory in
    // updateDirectory leave the reader's list as it was.
    val readerMode = ReaderActivity.getReaderMode(targetBean)
    val data = ReaderData(
        comic = targetBean,
        comicList = ArrayList(_directory),
        mode = readerMode,
        restricted = false
    )
    _launchReader.value = Event(data)
  }

  private fun addDownloadObserver(): Unit {
    // An empty directory or a HANMAN text directory gets no download tracking.
    val downloadKey = _directory.firstOrNull() ?: return
    if (downloadKey.type == ComicType.HANMAN) return
    val downloadLiveData = _downloadRepo.getDownloadJobs(downloadKey.seriesHash)
    // Each emission of the job list for this series runs updateDownloadState; as a mediator source
    // it is observed only while directoryData has an active observer.
    _directoryData.addSource(downloadLiveData) { jobs -> updateDownloadState(jobs) }
  }

  private fun updateDownloadState(downloadJobs: List<DownloadJob>): Unit {
    // Pairs each cached entity with its index so the change event can name the row.
    val imgDirEntity = _directoryEntity.withIndex().map {
      it.index to it.value as DirectoryEntity.ImgDirEntity
    }
    imgDirEntity.forEach {
      val ownEntity = it.second
      // Jobs are matched by comicId; a row with no job goes back to START, and an event is posted
      // only when the state actually changes.
      val remoteJob = downloadJobs.firstOrNull { downloadJob -> downloadJob.comicId == ownEntity.id }
      if (remoteJob == null) {
        if (ownEntity.state != DownloadState.START) {
          ownEntity.state = DownloadState.START
          downloadStateEvent.postValue(Event(it.first))
        }
      } else {
        if (ownEntity.state != remoteJob.state) {
          ownEntity.state = remoteJob.state
          downloadStateEvent.postValue(Event(it.first))
        }
      }
    }
  }
  //</editor-fold>

  //<editor-fold desc="Utils">
  private fun hasLock(bean: ComicBean): Boolean {
    val hasLock: Boolean
    // Both lookups are lazy, so each function is fetched only in the branch that needs it.
    val dialog: VipFunBean? by lazy {_functionModule.getFunction("comic_first_look")}
    val dialog2: VipFunBean? by lazy {_functionModule.getFunction("comic_play")}
    // VIP-tagged beans are checked against comic_first_look and locked beans against comic_play; a
    // status of false means locked and emits the upgrade dialog, while a missing function counts
    // as unlocked.
    hasLock = if (bean.isVipTag) { // 會員才能看
      dialog?.status?.not()?.also {
        if (it) genUpgradeDialog(dialog?.dialogId, "搶先看-漫畫簡介")
      } ?: false
    } else if (bean.isLocked) {
      dialog2?.status?.not()?.also {
        if (it) genUpgradeDialog(dialog2?.dialogId, "解鎖-漫畫簡介")
      } ?: false
    } else false
    return hasLock
  }

  private fun canDownload(): Boolean {
    // A missing comic_local_cache function blocks the download silently; a false status blocks it
    // and asks for the upgrade dialog.
    return _functionModule.getFunction("comic_local_cache")?.run {
      if (!status) {
        genUpgradeDialog(dialogId, "緩存-漫畫簡介")
      }
      status
    } ?: false
  }

  private fun genUpgradeDialog(id: Int?, event: String) {
    // Nothing is emitted when there is no dialog id or no dialog for that id.
    id ?: return
    val dialog = _functionModule.getDialog(id) ?: return
    _upgradeDialog.value = Event(dialog to event)
  }
  //</editor-fold>

  //<editor-fold desc="Independence UI Event">
  fun onClickDirectoryItem(item: DirectoryEntity) {
    // Both entity kinds are resolved to their bean by id; an unknown kind or an id not found ends
    // the click.
    val targetBean = when (item) {
      is DirectoryEntity.TextDirEntity -> _directory.firstOrNull { it.comicId == item.id }
      is DirectoryEntity.ImgDirEntity -> _directory.firstOrNull { it.comicId == item.id }
      else -> null
    } ?: return
    if(!hasLock(targetBean)) launchReader(targetBean)
  }

  fun onClickDownload(entity: DirectoryEntity.ImgDirEntity): Unit {

    if (!canDownload()) return

    // Paused or failed jobs are restarted, running ones paused and START rows queued; other states
    // do nothing.
    when(entity.state){
      DownloadState.PAUSED,DownloadState.ERROR -> {
        _directory.firstOrNull { it.comicId == entity.id }?.let {
          downloadViewModel.restartDownloadJob(it)
        }
      }
      DownloadState.ING -> {
        _directory.firstOrNull { it.comicId == entity.id }?.let {
          downloadViewModel.pauseDownloadJob(it)
        }
      }
      DownloadState.START -> {
        _directory.firstOrNull { it.comicId == entity.id }?.let {
          downloadViewModel.addDownloadJob(it)
        }
      }
      else -> {}
    }


  }

  fun onClickMoreButton(): Unit {
    // The change events use the old state, then the flag is flipped.
    val state = directoryState.value?.content ?: false
    if (state) collapseDirectory() else expendDirectory()
    _directoryState.value = Event(!state)
  }

  fun onClickSortButton(data: List<DirectoryEntity>): Unit {
    val sortingState = sortingState.value?.content ?: false
    val dirState = directoryState.value?.content ?: false

    // While collapsed and long, the collapsed view is rebuilt from the cache in the new order: the
    // reversed cache when the current sort is not reversed, the cache as it is otherwise.
    if (!dirState && _directory.size > DIR_COLLAPSE_MAX_SIZE) {
      val directoryEntity = if (sortingState) this._directoryEntity else this._directoryEntity.reversed()
      val processedEntity = directoryEntity.filterIndexed { index, _ ->
        if (index < DIR_ROW_SIZE || index > directoryEntity.size - DIR_ROW_SIZE) true
        else false
      }.toMutableList()
      processedEntity.add(DIR_ROW_SIZE, getMoreItem())
      _directoryData.value = Event(processedEntity)
    } else {
      // Expanded or short lists are simply reversed from what the view passed in.
      val sorted = data.reversed()
      _directoryData.value = Event(sorted)
    }

    _sortingState.value = Event(!sortingState)
  }

  fun setDownloadViewModel(viewModel: ComicDownloadVM) {
    downloadViewModel = viewModel
  }

  fun updateDirectory(data: List<ComicBean>): Unit {
    // New data is taken only if it belongs to the same series; with an empty _directory the hash
    // is compared with itself, so it is always accepted.
    if (data.first().seriesHash == (_directory.firstOrNull()?.seriesHash ?: data.first().seriesHash)) {
      _directory.clear()
      _directory.addAll(data)
      _directoryEntity.clear()
      setDirectory()
    }
  }
  //</editor-fold>
}
