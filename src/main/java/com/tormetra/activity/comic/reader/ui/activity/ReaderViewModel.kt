/*
 * Drives a comic reader screen by turning the series' chapter list into a reversed ChapterManager,
 * loading each chapter's images from a completed download or from the network, adding ad pages and
 * handing the result to the screen through LiveData events. loadInit must run first, because it
 * sets readerData and the manager and starts the first load while status is LOAD_INIT. After that,
 * status works as a one-load-at-a-time gate: the prev, next and switch calls act only while it is
 * LOAD_NULL, and handleContent sets it back to LOAD_NULL once content arrives. Before any chapter
 * is opened, VIP or locked chapters are checked against function flags. Favorites, gesture hints,
 * reading history and the floating ad button are handled alongside.
 */
package com.tormetra.activity.comic.reader.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.activity.comic.reader.model.Chapter
import com.tormetra.app.BaseViewModel
import com.tormetra.data.remote.model.comic.ContentResp
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.type.DownloadState
import db.ComicLocalRepo
import db.ComicRepo
import db.DownloadRepo
import ia.DailyTaskModel
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.ApiResult
import o3.PrefHelper
import com.tormetra.activity.info.purchase.PromotionModel
import org.koin.core.component.inject
import app.eventbus.RxBus as EventBus
import reader.ChapterImage
import reader.ReaderData
import ads.AdModel
import event.Event
import xb.ColorResolver as ResourceManager
import module.FunctionModule

class ReaderViewModel : BaseViewModel() {

    /**
     * Each dependency is resolved lazily through Koin the first time it is accessed.
     */
    private val comicRepo: ComicRepo by inject()
    private val localRepo: ComicLocalRepo by inject()
    private val downloadRepo: DownloadRepo by inject()
    private val adModel: AdModel by inject()
    private val promotionModel: PromotionModel by inject()
    private val functionModule: FunctionModule by inject()
    private val dailyTaskModel: DailyTaskModel by inject()

    /**
     * Stays null until loadInit succeeds, and every use goes through a safe call, so navigating
     * before then does nothing.
     */
    private var mChapterManager: ChapterManager? = null
    /**
     * Only loadInit assigns this. Methods that read it without a check, such as
     * updateLastReadProgress or onClickFavorite, throw if they run before loadInit received a
     * non-null ReaderData.
     */
    private lateinit var readerData: ReaderData
    /**
     * Holds the image count of the last chapter handled and is bumped by resetLoadStatus, which
     * uses it to decide whether the load gate reopens.
     */
    private var count = 0

    private val _curChapter: MutableLiveData<Event<Chapter>?> = MutableLiveData()
    val curChapter: LiveData<Event<Chapter>?> = _curChapter

    private val _updateMenuDirectory: MutableLiveData<Event<Pair<List<ComicEntity>, Int>>?> = MutableLiveData()
    val updateMenuDirectory: LiveData<Event<Pair<List<ComicEntity>, Int>>?> = _updateMenuDirectory

    internal val _loadInitContent: MutableLiveData<Event<Pair<List<ChapterImage>, Int>>?> = MutableLiveData()
    val loadInitContent: LiveData<Event<Pair<List<ChapterImage>, Int>>?> = _loadInitContent

    private val _loadPrevContent: MutableLiveData<Event<List<ChapterImage>>?> = MutableLiveData()
    val loadPrevContent: LiveData<Event<List<ChapterImage>>?> = _loadPrevContent

    private val _loadNextContent: MutableLiveData<Event<List<ChapterImage>>?> = MutableLiveData()
    val loadNextContent: LiveData<Event<List<ChapterImage>>?> = _loadNextContent

    private val _switchContent: MutableLiveData<Event<ReaderData>?> = MutableLiveData()
    val switchContent: LiveData<Event<ReaderData>?> = _switchContent

    /**
     * These fire as soon as a prev or next load starts, before its images arrive.
     */
    val onLoadingNext: MutableLiveData<Event<Unit>?> = MutableLiveData()
    val onLoadingPrev: MutableLiveData<Event<Unit>?> = MutableLiveData()
    /**
     * Carries a string resource id for a boundary hint. The hint is emitted only while no load is
     * running.
     */
    val onChapterSwitchHint: MutableLiveData<Event<Int>?> = MutableLiveData()

    private val _showGestureHint: MutableLiveData<Event<Boolean>?> = MutableLiveData()
    val showGestureHint: LiveData<Event<Boolean>?> = _showGestureHint

    private val _favoriteButton: MutableLiveData<Event<Boolean>?> = MutableLiveData()
    val favoriteButton: LiveData<Event<Boolean>?> = _favoriteButton

    private val _floatAdButton: MutableLiveData<Event<Triple<String, Int, String>>?> = MutableLiveData()
    val floatAdButton: LiveData<Event<Triple<String, Int, String>>?> = _floatAdButton

    private val _showUpgradeDialog: MutableLiveData<Event<Pair<VipFunDialogBean, String>>> = MutableLiveData()
    val showUpgradeDialog: LiveData<Event<Pair<VipFunDialogBean, String>>> = _showUpgradeDialog

    private val _showExpireDialog: MutableLiveData<Event<VipFunDialogBean>?> = MutableLiveData()
    val showExpireDialog: LiveData<Event<VipFunDialogBean>?> = _showExpireDialog

    /**
     * getGestureHintView treats 0 as page mode and 1 as stream mode. The value defaults to 1 and
     * is persisted through PrefHelper.
     */
    var readerMode by PrefHelper.preference("pref_reader_mode", 1)
    /**
     * Each flag records whether the gesture hint for its mode has already been shown. Both start
     * as false.
     */
    private var streamGestureHint by PrefHelper.preference("pref_reader_gesture_hint_vertical", false)
    private var pageGestureHint by PrefHelper.preference("pref_reader_gesture_hint_horizontal", false)

    private val _showBlockAd: MutableLiveData<Event<Boolean>?> = MutableLiveData()
    val showBlockAd: LiveData<Event<Boolean>?> = _showBlockAd

    /**
     * Cleared once the manager has no further chapter in that direction. Nothing in this class
     * sets them back to true, so that edge is not probed again.
     */
    private var isShowNext = true
    private var isShowPrev = true

    /**
     * 0 normal
     * 1 init
     * 2 prev
     * 3 next
     * */
    private var status = LOAD_INIT

    /**
     * Seeds readerData and the ChapterManager from the incoming data, then starts loading the
     * chapter that matches readerData.comic. A null argument or no matching chapter shows a data
     * error instead.
     */
    fun loadInit(readerData: ReaderData?) {
        try {
            if (readerData != null) {
                this.readerData = readerData

                val chapters = createChapterList(readerData.comicList)

                // first throws NoSuchElementException when no chapter has the current comic's id,
                // and the catch below turns that into the same data error.
                val indexed = chapters.withIndex().first {
                    this.readerData.comic.comicId == it.value.comicId
                }
                // Example: with 5 comics and the current one at list index 1, the reversed index
                // is 3, so current=3, prevIndex=4 and nextIndex=3.
                mChapterManager = ChapterManager(chapters.toTypedArray(), indexed.index)
                promotionModel.addReadTimes("comic")
                // status is still LOAD_INIT at this point, so handleContent routes the result to
                // loadInitContent.
                loadContent(indexed.value)
            } else {
                genErrorDialogBean(R.string.get_data_error)
            }
        } catch (e: NoSuchElementException) {
            genErrorDialogBean(R.string.get_data_error)
        }
    }

    fun loadPrev() {
        if (status == LOAD_NULL && isShowPrev) {
            val chapter = mChapterManager?.let {
                // Once the last array slot has been loaded, prevIndex equals chapters.size and
                // this yields null.
                if (it.prevIndex < it.chapters.size) it.chapters[it.prevIndex] else null
            }
            // A blocked chapter leaves status and isShowPrev unchanged, so the next call checks it
            // again and may show the upgrade dialog again.
            if (isBlockRead(chapter)) {
                return
            }
            if (chapter != null) {
                // status is set before the coroutine starts, so calls made while the load runs are
                // ignored.
                status = LOAD_PREV
                loadContent(chapter)
                onLoadingPrev.value = Event(Unit)
            } else {
                // There is no earlier chapter, so later calls stop here without a lookup.
                isShowPrev = false
            }
        }
    }

    fun loadNext() {
        if (status == LOAD_NULL && isShowNext) {
            val chapter = mChapterManager?.let {
                // nextIndex drops to -1 once index 0 has been loaded, which yields null here.
                if (it.nextIndex >= 0) it.chapters[it.nextIndex] else null
            }
            if (isBlockRead(chapter)) {
                return
            }
            if (chapter != null) {
                status = LOAD_NEXT
                loadContent(chapter)
                onLoadingNext.value = Event(Unit)
            } else {
                isShowNext = false
            }
        }
    }

    /**
     * Moves the focused chapter one step toward index 0, but only inside the range that is already
     * loaded. It does not load anything.
     */
    fun toNextChapter() {
        var chapter: Chapter? = null
        mChapterManager?.let {
            val index = it.current - 1
            // Example: with current=2 and nextIndex=1, index 1 is not greater than 1, so nothing
            // happens until loadNext lowers nextIndex to 0.
            if (index > it.nextIndex) {
                it.current = index
                chapter = it.chapters[it.current]
            }
        }
        chapter?.let { updateChapter(it) }
    }

    fun toPrevChapter() {
        var chapter: Chapter? = null
        mChapterManager?.let {
            val index = it.current + 1
            // Example: with current=2 and prevIndex=3, index 3 is not below 3, so focus stays on
            // chapter 2 until loadPrev raises prevIndex.
            if (index < it.prevIndex) {
                it.current = index
                chapter = it.chapters[it.current]
            }
        }
        chapter?.let { updateChapter(it) }
    }

    /**
     * Swaps the whole reader to the chapter at nextIndex without touching the manager's indices or
     * status. When no chapter is there, it shows the last-chapter hint.
     */
    fun switchNext() {
        if (status == LOAD_NULL && isShowNext) {
            val manager = mChapterManager
            val chapter = if (manager != null && manager.nextIndex >= 0) {
                manager.chapters[manager.nextIndex]
            } else {
                null
            }
            // Instead of appending pages, this swaps the whole reader to the target chapter.
            // readerData.comic is changed before the event so observers see the new chapter.
            val bean = readerData.comicList.find { chapter?.comicId == it.comicId }
            // bean is null when no chapter exists at nextIndex, because a null comicId never
            // equals an Int.
            if (bean != null) {
                if (!isBlockRead(bean)) {
                    readerData.comic = bean
                    _switchContent.value = Event(readerData)
                }
            } else {
                isLastChapter()
            }
        }
    }

    fun switchPrev() {
        if (status == LOAD_NULL && isShowPrev) {
            val manager = mChapterManager
            val chapter = if (manager != null && manager.prevIndex < manager.chapters.size) {
                manager.chapters[manager.prevIndex]
            } else {
                null
            }
            val bean = readerData.comicList.find { chapter?.comicId == it.comicId }
            if (bean != null) {
                if (!isBlockRead(bean)) {
                    readerData.comic = bean
                    _switchContent.value = Event(readerData)
                }
            } else {
                isFirstChapter()
                // Unlike switchNext, this also stops further attempts in the prev direction.
                isShowPrev = false
            }
        }
    }

    fun updateLastReadProgress(pageIndex: Int) {
        readerData.comic.lastPage = pageIndex
    }

    /**
     * Replaces a lastPage of -1 with 1 so that the stored record always names a page, then inserts
     * the current comic into collectModel.comicRecord.
     */
    fun updateLocalHistory() {
        if (readerData.comic.lastPage == -1) {
            readerData.comic.lastPage = 1
        }
        collectModel.comicRecord.insert(readerData.comic)
    }

    fun syncLastRead() {
        // Both messages carry the same mutable comic object, so receivers see whatever lastPage it
        // holds at that moment.
        EventBus.send("UPDATE_HISTORY", readerData.comic)
        EventBus.send("UPDATE_COMIC_CONTINUED", readerData.comic)
    }

    fun getGestureHintView() {
        // Emits true when the hint for the current mode has not been shown yet. Any other
        // readerMode emits nothing.
        when (readerMode) {
            // page mode
            0 -> {
                _showGestureHint.value = Event(!pageGestureHint)
            }
            // stream mode
            1 -> {
                _showGestureHint.value = Event(!streamGestureHint)
            }
        }
    }

    fun updateGestureHintShown() {
        when (readerMode) {
            0 -> {
                pageGestureHint = true
            }
            1 -> {
                streamGestureHint = true
            }
        }
        // The flag is now set, so this re-emit is false and hides the hint.
        getGestureHintView()
    }

    /**
     * A success returning true updates the favorite flag across the whole series without posting
     * to favoriteButton. Any other result posts false so the button falls back to not-favorite.
     */
    private suspend fun addFavorite(id: Int) {
        comicRepo.getComicFavorites(id).collect {
            if (it is ApiResult.Success && it.data == true) {
                updateSeriesLike(true)
            } else {
                _favoriteButton.postValue(Event(false))
            }
        }
    }

    /**
     * The mirror of addFavorite. A failed call posts true so the button returns to favorite.
     */
    private suspend fun removeFavorite(id: Int) {
        comicRepo.getComicsByIds(id.toString()).collect {
            if (it is ApiResult.Success && it.data == true) {
                updateSeriesLike(false)
            } else {
                _favoriteButton.postValue(Event(true))
            }
        }
    }

    fun onClickFavorite() {
        // Runs on IO, and the add-or-remove choice comes from the local isFavorite flag, not from
        // the server.
        viewModelScope.launch(Dispatchers.IO) {
            val id = readerData.comic.comicId
            if (isFavorite()) {
                removeFavorite(id)
            } else {
                addFavorite(id)
            }
        }
    }

    fun isFavorite(): Boolean {
        return readerData.comic.isFavorite
    }

    /**
     * Emits the chapter first, then resets that chapter's lastPage to 1, moves the directory tag
     * and stores history in that order.
     */
    private fun updateChapter(chapter: Chapter) {
        setupChapter(chapter)
        updateLastRead(chapter)
        updateLocalHistory()
    }

    private fun loadContent(chapter: Chapter) {
        viewModelScope.launch(Dispatchers.IO) {
            // A completed download is preferred. Otherwise the images are fetched from the
            // network.
            val list = hasLocalContent(chapter)
            if (list != null) {
                handleContent(list)
            } else {
                fetchContent(chapter)
            }
        }
    }

    /**
     * Returns null for a blocked chapter. Otherwise it mutates readerData and returns a copy
     * carrying the reader mode for that chapter.
     */
    fun onClickChapter(bean: ComicBean): ReaderData? {
        if (isBlockRead(bean)) return null
        readerData.comic = bean
        // readerData.comic is set first so that the returned copy already points at the chosen
        // chapter.
        val mode = ReaderActivity.getReaderMode(bean)
        return readerData.copy(mode = mode)
    }

    private suspend fun fetchContent(chapter: Chapter) {
        // The read counter only counts network loads and wraps after 500. Example: 500 becomes 501
        // and is then reset to 0.
        adModel.setReadCount(adModel.getReadCount() + 1)
        if (adModel.getReadCount() > 500) adModel.setReadCount(0)
        // The block ad is posted before the request, so it shows even if the fetch fails.
        if (hasBlockReaderAd()) {
            _showBlockAd.postValue(Event(true))
        }
        comicRepo.getComicInfo(chapter.comicId, chapter.pages).collect { resp ->
            when (resp) {
                is ApiResult.Success -> {
                    // Images are numbered from 1 in server order.
                    val list = resp.data.data.mapIndexed { index, img ->
                        ChapterImage(index + 1, img).also { t -> t.comicId = chapter.comicId }
                    }
                    handleContent(list)
                }
                is ApiResult.ErrorResource -> {
                    // A 403 response marks the level as expired and shows the membership-expired
                    // dialog instead of the generic error.
                    if (resp.code == HttpURLConnection.HTTP_FORBIDDEN) {
                        dailyTaskModel.onLevelExpired()
                        _showExpireDialog.postValue(Event(genLevelExpireDialogBean()))
                    } else {
                        genErrorDialogBean()
                    }
                    resetLoadStatus()
                }
                is ApiResult.Failure -> {
                    resp.data?.error?.let {
                        genErrorTokenDialogBean(it)
                    }
                }
                else -> {
                    resetLoadStatus()
                    genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Builds the membership-limit dialog from string resources with a confirm button and an
     * open-membership button.
     */
    private fun genLevelExpireDialogBean(): VipFunDialogBean {
        return VipFunDialogBean(
            0,
            ResourceManager.getString(R.string.premium_member_dialog_limit_tv_title),
            ResourceManager.getString(R.string.premium_member_dialog_open_tv_hint),
            VipFunDialogBean.DialogButtonBean(
                ResourceManager.getString(R.string.common_confirm),
                0,
                null
            ),
            VipFunDialogBean.DialogButtonBean(
                ResourceManager.getString(R.string.premium_member_dialog_open_tv_button),
                4,
                null
            )
        )
    }

    /**
     * Returns the function's status. A null function counts as off. When the function is disabled,
     * it also shows the upgrade dialog tied to its dialogId, tagged with event.
     */
    private fun getFunctionState(func: VipFunBean?, event: String): Boolean {
        if (func == null) return false
        if (!func.status) {
            functionModule.getDialog(func.dialogId!!)?.let {
                _showUpgradeDialog.value = Event(Pair(it, event))
            }
        }
        return func.status
    }

    /**
     * Does nothing during the initial load. Otherwise it reopens the gate only when count was 0.
     * Example: 0 becomes 1, which is below 2, so status returns to LOAD_NULL, while a count of 5
     * becomes 6 and status stays as it is.
     */
    private fun resetLoadStatus() {
        if (status != LOAD_INIT) {
            count++
            if (count < 2) {
                status = LOAD_NULL
            }
        }
    }

    /**
     * Runs on the IO thread. Each LiveData update is launched on Main, and status is set back to
     * LOAD_NULL here, before those Main jobs run.
     */
    private fun handleContent(images: List<ChapterImage>) {
        when (status) {
            LOAD_INIT -> {
                // The post-decrement returns the current chapter and then widens the loaded range.
                // Example: nextIndex 3 gives chapter 3 and leaves nextIndex at 2.
                val chapter = mChapterManager?.let { it.chapters[it.nextIndex--] }
                count = images.size
                // The reader resumes at the saved page only when this comic is marked as last
                // read. A saved value of -1 falls back to page 1.
                val index = if (readerData.comic.isLastRead) {
                    readerData.comic.lastPage.let { if (it != -1) it else 1 }
                } else {
                    1
                }

                updateLocalHistory()

                // The ad pages are added here on IO, so the Main job only publishes the event.
                val event = Event(Pair(insertAdImage(images), index))
                viewModelScope.launch(Dispatchers.Main) {
                    setupChapter(chapter)
                    chapter?.let { updateDirectoryLastReadTag(it.comicId) }
                    _loadInitContent.value = event
                }
            }
            LOAD_PREV -> {
                // The chapter looked up here is discarded. The only effect is that prevIndex grows
                // by one.
                mChapterManager?.let { it.chapters[it.prevIndex++] }
                count = images.size
                viewModelScope.launch(Dispatchers.Main) {
                    _loadPrevContent.value = Event(insertAdImage(images))
                }
            }
            LOAD_NEXT -> {
                mChapterManager?.let { it.chapters[it.nextIndex--] }
                count = images.size
                viewModelScope.launch(Dispatchers.Main) {
                    _loadNextContent.value = Event(insertAdImage(images))
                }
            }
        }
        status = LOAD_NULL
    }

    private fun getInsertFrontAd(firstImg: ChapterImage): ChapterImage? {
        val group = adModel.getAdGroups("comic_reader_begin.full_img")
        // Only the first ad group is used (a slot the ad config leaves out has none), and an ad is
        // picked at random from it on each call.
        val ads = if (group.isEmpty() || group[0].isEmpty()) null else group[0].random()
        // With no ad configured, no front page is added.
        ads ?: return null
        // The ad page reuses the first image's index, so real pages keep their numbering. type 2
        // and link mark it as an ad.
        return ChapterImage(firstImg.index, ads.ad_img).also {
            it.comicId = firstImg.comicId
            it.type = 2
            it.link = ads.link
        }
    }

    private fun getInsertEndAd(lastImg: ChapterImage): ChapterImage? {
        val group = adModel.getAdGroups("comic_reader.full_img")
        val ads = if (group.isEmpty() || group[0].isEmpty()) null else group[0].random()
        ads ?: return null
        return ChapterImage(lastImg.index, ads.ad_img).also {
            it.comicId = lastImg.comicId
            it.type = 2
            it.link = ads.link
        }
    }

    /**
     * Example: 10 network images become up to 12 pages, with an ad before the first and after the
     * last. Either ad may be missing.
     */
    private fun insertAdImage(images: List<ChapterImage>): List<ChapterImage> {
        // Downloaded chapters, which are marked isLocal, get no ads.
        if (images.isEmpty() || images.first().isLocal) return images

        val list = ArrayList(images)
        getInsertFrontAd(images.first())?.let { ads -> list.add(0, ads) }
        getInsertEndAd(images.last())?.let { ads -> list.add(ads) }

        return list
    }

    /**
     * A null chapter, or one with no matching comic in comicList, is never blocked.
     */
    private fun isBlockRead(chapter: Chapter?): Boolean {
        return chapter?.let {
            readerData.comicList.find { bean -> it.comicId == bean.comicId }?.let {
                isBlockRead(it)
            }
        } ?: false
    }

    private fun isBlockRead(bean: ComicBean): Boolean {
        // The VIP tag is checked before the locked flag, so a chapter with both is judged only by
        // the first-look function.
        return if (bean.isVipTag) {
            !getFunctionState(functionModule.getFunction("comic_first_look"), "搶先看-漫畫簡介")
        } else if (bean.isLocked) {
            !getFunctionState(functionModule.getFunction("comic_play"), "解鎖-漫畫簡介")
        } else {
            false
        }
    }

    private suspend fun hasLocalContent(chapter: Chapter): List<ChapterImage>? {
        // Local content is used only when a download job exists and has reached COMPLETE.
        val job = downloadRepo.getJob(chapter.comicId) ?: return null
        if (job.state != DownloadState.COMPLETE) return null

        return getLocalContent(chapter)
    }

    private suspend fun getLocalContent(chapter: Chapter): List<ChapterImage>? {
        val bean = ComicBean(chapter.comicId, readerData.comic.seriesHash)
        var json: String? = null
        // Keeps the last non-null emission. The code after this runs only once the flow completes.
        localRepo.getConfig(bean).collect { content ->
            if (content != null) {
                json = content
            }
        }
        val content = json ?: return null
        // The stored JSON is parsed as a ContentResp, and its images are numbered from 1 and
        // marked local.
        return gson.fromJson(content, ContentResp::class.java).data.mapIndexed { index, img ->
            ChapterImage(index + 1, img).also {
                it.comicId = chapter.comicId
                it.isLocal = true
            }
        }
    }

    /**
     * Marks only the bean with the given id as last read, mutating the shared beans, and emits
     * them as directory entries with its position. The position is 0 when no id matches.
     */
    internal fun updateDirectoryLastReadTag(id: Int) {
        var index = 0
        val list = readerData.comicList.mapIndexed { i, bean ->
            if (id == bean.comicId) {
                index = i
            }
            bean.isLastRead = id == bean.comicId
            ComicEntity(bean, 9, isShowLikeButton = false)
        }
        _updateMenuDirectory.value = Event(Pair(list, index))
    }

    /**
     * Reading a chapter through navigation resets its lastPage to 1 and makes it the current
     * comic. The directory tag follows readerData.comic even if no bean matched.
     */
    private fun updateLastRead(chapter: Chapter) {
        val chapterBean = readerData.comicList.find { chapter.comicId == it.comicId }
        if (chapterBean != null) {
            chapterBean.lastPage = 1
            readerData.comic = chapterBean
        }
        updateDirectoryLastReadTag(readerData.comic.comicId)
    }

    /**
     * The favorite state belongs to the series, so every chapter bean gets the same value.
     */
    private fun updateSeriesLike(like: Boolean) {
        readerData.comic.isFavorite = like
        readerData.comicList.forEach {
            it.isFavorite = like
        }
    }

    internal fun setupChapter(chapter: Chapter?) {
        // Uses value, so it must be called on the main thread. A null chapter emits nothing.
        chapter?.let { _curChapter.value = Event(it) }
    }

    private fun isLastChapter() {
        // The hint is suppressed while a load is running.
        if (status == LOAD_NULL) {
            onChapterSwitchHint.value = Event(R.string.already_last_chapter)
        }
    }

    private fun isFirstChapter() {
        if (status == LOAD_NULL) {
            onChapterSwitchHint.value = Event(R.string.first_chapter)
        }
    }

    fun isEndPage() {
        if (status == LOAD_NULL) {
            onChapterSwitchHint.value = Event(R.string.has_reached_end_page)
        }
    }

    /**
     * Reverses comicList to build the chapter array. Each chapter's index is its chapter number,
     * else its volume number, else -1. Example: chapter 0 with volume 3 gives 3.
     */
    private fun createChapterList(list: List<ComicBean>): ArrayList<Chapter> {
        return list.reversed().mapTo(ArrayList()) {
            val index = when {
                it.chapter > 0 -> it.chapter
                it.volume > 0 -> it.volume
                else -> -1
            }
            Chapter(it.name, it.pages, it.comicId, index)
        }
    }

    fun getFloatAdButton() {
        // Read from the data store on first use only; appModel keeps the result.
        val adSaleInfo = appModel.getAdSaleInfo()
        // The button is emitted only when the sale switch is on, payment is not closed, and both
        // the icon and the payment URL are non-empty.
        if (adSaleInfo.funcSwitch && !appModel.getAppInfo().isClosePayment) {
            val url = adSaleInfo.iconUrl
            val payload = adSaleInfo.paymentUrl
            if (!url.isNullOrEmpty() && !payload.isNullOrEmpty())
                _floatAdButton.value = Event(Triple(url, R.drawable.float_ad_reset, payload))
        }
    }

    private fun hasBlockReaderAd(): Boolean {
        // Checks whether a block ad is configured for the current read count that fetchContent
        // just updated.
        return adModel.getBlockAd(adModel.getReadCount()) != null
    }

    companion object {
        private const val LOAD_NULL = 0
        private const val LOAD_INIT = 1
        private const val LOAD_PREV = 2
        private const val LOAD_NEXT = 3
    }

    /**
     * Holds the chapters in reverse order of readerData.comicList. The loaded chapters are the open
     * range (nextIndex, prevIndex), so "next" moves toward index 0 and "prev" toward the end. For
     * example, with 5 chapters and max = 2, prevIndex is 3 and nextIndex is 2. After the initial
     * load, nextIndex is 1 and only chapter 2 is loaded.
     */
    class ChapterManager(val chapters: Array<Chapter>, max: Int) {
        /**
         * current is the focused chapter, moved within the loaded range by toNextChapter and
         * toPrevChapter.
         */
        var current = max
        var prevIndex = current + 1
        var nextIndex = current
    }
}
