/*
 * Drives a comic's intro screen: on creation it applies host and resolution settings from feature
 * flags, fetches the comic detail and picks ads, publishing each result through a LiveData of
 * Event for the view to observe. Fetched detail is written into the shared IntroModel (comic,
 * directory, recommendations, tabs), then the stored read record decides model.current and, from
 * it, the read button label. Read, favorite and download clicks first consult FunctionModule flags
 * and raise an upgrade dialog when a feature is off. Background work runs on Dispatchers.IO and
 * posts values, while methods that assign LiveData.value directly must be called on the main
 * thread.
 */
package com.tormetra.activity.comic.intro

import ads.AdModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.eventbus.RxBus as EventBus
import com.tormetra.R
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.type.HostType
import com.tormetra.model.type.ResolutionType
import db.ComicRepo
import event.Event
import host.HostModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import module.FunctionModule
import org.koin.core.component.inject
import reader.ReaderData

/**
 * args.comic.comicId is the id every detail fetch uses.
 */
class IntroViewModel(
    private val args: IntroArgs
) : BaseViewModel() {

    /**
     * Resolved lazily through Koin on first access; init touches all of them, so they resolve
     * while the view model is constructed.
     */
    private val comicRepo: ComicRepo by inject()
    internal val model: IntroModel by inject()
    private val hostModel: HostModel by inject()
    private val adModel: AdModel by inject()
    private val functionModule: FunctionModule by inject()

    private val _intro = MutableLiveData<Event<ComicBean>>()
    val intro: LiveData<Event<ComicBean>> get() = _intro

    /**
     * First is a string resource id, second is the chapter or volume number to format into it, or
     * null for the default labels that take no number.
     */
    private val _readButton = MutableLiveData<Event<Pair<Int, Int?>>>()
    val readButton: LiveData<Event<Pair<Int, Int?>>> get() = _readButton

    private val _favoriteButton = MutableLiveData<Event<Boolean>>()
    val favoriteButton: LiveData<Event<Boolean>> get() = _favoriteButton

    /**
     * Pairs the ad model with one ad picked per group, or null when there are no groups.
     */
    private val _tableAd = MutableLiveData<Event<Pair<AdModel, List<AdModeDataBean>?>>>()
    val tableAd: LiveData<Event<Pair<AdModel, List<AdModeDataBean>?>>> get() = _tableAd

    private val _bannerAd = MutableLiveData<Event<AdModeDataBean>>()
    val bannerAd: LiveData<Event<AdModeDataBean>> get() = _bannerAd

    private val _launchReader = MutableLiveData<Event<ReaderData>>()
    val launchReader: LiveData<Event<ReaderData>> get() = _launchReader

    private val _upgradeDialog = MutableLiveData<Event<Pair<VipFunDialogBean, String>>>()
    val upgradeDialog: LiveData<Event<Pair<VipFunDialogBean, String>>> = _upgradeDialog

    private val _dataLoading = MutableLiveData<Event<Boolean>>()
    val dataLoading: LiveData<Event<Boolean>> get() = _dataLoading

    private val _reportDone = MutableLiveData<Event<Boolean>>()
    val reportDone: LiveData<Event<Boolean>> get() = _reportDone


    /**
     * Runs on the constructing thread; loadIntro, setTableAd and setBannerAd assign LiveData.value
     * directly, so the view model must be created on the main thread.
     */
    init {
        setDomain()
        setQuality()
        loadIntro()
        setTableAd()
        setBannerAd()
    }

    /**
     * Shows loading, fetches the detail on IO, fills the model, then switches to Main to publish
     * intro, read button and favorite state; every result branch ends the loading indicator.
     */
    fun loadIntro() {
        _dataLoading.value = Event(true)
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getComicDetail(args.comic.comicId)
                .collect { res ->
                    when (res) {
                        is ApiResult.Success -> {

                            // The success payload carries the intro, the chapter directory and
                            // both recommendation lists.
                            val data = res.data.success

                            // intro
                            val intro = ComicRepoImpl.toComicBean(data.intro.first())
                            // The response must hold at least one intro entry, because first()
                            // throws on an empty list.
                            model.comic = intro

                            // 留言數量
                            val payload = AppApplication.instance.getString(
                                R.string.feel_tabCount_intro,
                                model.comic.replyCount
                            )
                            // Retitles the second tab with the reply count formatted into
                            // feel_tabCount_intro.
                            updateMessageTab(payload)

                            // 章節
                            val directory = model.directory
                            // The lists are cleared and refilled in place, so anyone holding the
                            // model's list instances sees the new contents and a reload does not
                            // duplicate entries.
                            directory.clear()
                            directory.addAll(data.directory.map { ComicRepoImpl.toComicBean(it) })

                            // 推薦
                            val recommend = model.recommend
                            recommend.clear()
                            recommend.addAll(data.recommend.map { ComicRepoImpl.toComicBean(it) })

                            // 推薦2
                            val recommend2 = model.recommend2
                            recommend2.clear()
                            recommend2.addAll(data.recommend2.map { ComicRepoImpl.toComicBean(it) })

                            // Must follow the directory refill, because it picks model.current
                            // from the directory.
                            setReadRecord()
                            // LiveData.value may only be set on the main thread, and setReadButton
                            // sets it too.
                            withContext(Dispatchers.Main) {
                                _dataLoading.value = Event(false)
                                _intro.value = Event(model.comic)
                                // Runs after setReadRecord so the label reflects the chapter just
                                // chosen as current.
                                setReadButton()
                                _favoriteButton.value = Event(model.comic.isFavorite)
                            }
                        }
                        is ApiResult.Failure -> {
                            _dataLoading.postValue(Event(false))
                            // Only an ErrorResp whose error field is non-null produces a token
                            // dialog; otherwise the failure just ends loading.
                            val resp = res.error as ErrorResp?
                            resp?.error?.let {
                                genErrorTokenDialogBean(it)
                            }
                        }
                        else -> {
                            _dataLoading.postValue(Event(false))
                            genErrorDialogBean()
                        }
                    }
                }
        }
    }

    /**
     * Chooses the label from model.current: a chapter of zero or more wins over a volume, and
     * negative values count as absent. For example, isLastRead false with chapter -1 and volume 2
     * gives (intro_read_volume, 2); isLastRead true with chapter 5 gives
     * (intro_continue_reading_read_chapter, 5).
     */
    internal fun setReadButton() {
        model.current.let { comic ->
            if (comic.isLastRead) {
                when {
                    comic.chapter >= 0 -> {
                        _readButton.value = Event(
                            Pair(
                                R.string.intro_continue_reading_read_chapter,
                                comic.chapter
                            )
                        )
                    }
                    comic.volume >= 0 -> {
                        _readButton.value = Event(
                            Pair(
                                R.string.intro_continue_reading_read_volume,
                                comic.volume
                            )
                        )
                    }
                    else -> {
                        _readButton.value = Event(
                            Pair(
                                R.string.intro_continue_reading_read_default,
                                null
                            )
                        )
                    }
                }
            } else {
                when {
                    comic.chapter >= 0 -> {
                        _readButton.value = Event(
                            Pair(
                                R.string.intro_read_chapter,
                                comic.chapter
                            )
                        )
                    }
                    comic.volume >= 0 -> {
                        _readButton.value = Event(
                            Pair(
                                R.string.intro_read_volume,
                                comic.volume
                            )
                        )
                    }
                    else -> {
                        _readButton.value = Event(
                            Pair(
                                R.string.intro_read_default,
                                null
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Defaults current to the first directory entry, then looks up a stored record with the same
     * seriesHash; with no record, the isLastRead flags stay as they were, and an empty directory
     * leaves current unchanged.
     */
    internal fun setReadRecord() {
        val default = model.directory.firstOrNull()
        default?.let { model.current = it }
        val record = collectModel.comicRecord.getAll().find { it.seriesHash == model.comic.seriesHash }
        record?.let {
            /**
             * map is used only for its side effects; each entry is marked read or unread, and a
             * matching entry also receives the record's lastPage and becomes current.
             */
            model.directory
                .map { bean ->
                    if (bean.comicId == record.comicId) {
                        bean.lastPage = record.lastPage
                        bean.isLastRead = true
                        model.current = bean
                    } else {
                        bean.isLastRead = false
                    }
                }
        }
    }

    fun getDomainTitle(): String? {
        val host = hostModel.getHost(HostType.COMIC)
        return host?.name
    }

    fun getIntroModel(): IntroModel = model

    /**
     * With the resolution flag missing or off, the position is forced to 0, so getQuality returns
     * the first ResolutionType.
     */
    private fun setQuality() {
        val vipFunBean = functionModule.getFunction("comic_enable_config_resolution")
        if (vipFunBean == null || !vipFunBean.status) {
            memberModel.resolutionPosition = 0
        }
    }

    fun getQuality(): ResolutionType {
        // The stored position indexes values() directly, so it must stay within the enum's range.
        return ResolutionType.values()[memberModel.resolutionPosition]
    }

    /**
     * res.data is the server's answer; false posts false so the view reverts its button, true
     * posts nothing because the view already shows the favorite. Model and directory are updated
     * from the IO thread.
     */
    private fun addFavorite(comicId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getComicFavorites(comicId)
                .collect { res ->
                    when (res) {
                        is ApiResult.Success -> {
                            val isFavorite = res.data
                            if (!isFavorite) {
                                _favoriteButton.postValue(Event(isFavorite))
                            }
                            model.comic.isFavorite = isFavorite
                            updateDirectoryFavorite(isFavorite)
                        }
                        else -> {
                            _favoriteButton.postValue(Event(false))
                        }
                    }
                }
        }
    }

    /**
     * The result is read inverted: true means the comic is no longer a favorite, so the model
     * becomes false with no event; false posts true and keeps it a favorite. Failure also posts
     * true.
     */
    private fun removeFavorite(comicId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getComicsByIds(comicId.toString())
                .collect { res ->
                    when (res) {
                        is ApiResult.Success -> {
                            val isFavorite = res.data
                            if (!isFavorite) {
                                _favoriteButton.postValue(Event(!isFavorite))
                            }
                            model.comic.isFavorite = !isFavorite
                            updateDirectoryFavorite(!isFavorite)
                        }
                        else -> {
                            _favoriteButton.postValue(Event(true))
                        }
                    }
                }
        }
    }

    /**
     * Sets the same favorite flag on every chapter entry.
     */
    internal fun updateDirectoryFavorite(isFavorite: Boolean) {
        model.directory.map { bean -> bean.isFavorite = isFavorite }
    }

    /**
     * isFavorite is the state the view asks for; a request matching the model sends nothing,
     * otherwise the current model state picks removal or addition.
     */
    fun onClickFavorite(isFavorite: Boolean) {
        if (isFavorite == model.comic.isFavorite)
            return
        if (model.comic.isFavorite)
            removeFavorite(model.comic.comicId)
        else
            addFavorite(model.comic.comicId)
    }

    /**
     * Stops when hasLock reports a block (which may already have raised a dialog); otherwise opens
     * the reader at the current chapter with the whole directory as its list.
     */
    fun onClickRead() {

        if (hasLock(model.current)) {
            return
        }

        val mode = ReaderActivity.getReaderMode(model.current)
        val data = ReaderData(
            comic = model.current,
            comicList = model.directory,
            mode = mode,
            restricted = false
        )
        _launchReader.value = Event(data)
    }
    /**
     * A VIP-tagged comic is checked only against comic_first_look; otherwise a locked comic is
     * checked against comic_play. A missing flag means unlocked. For example, isVipTag true with
     * that flag's status false raises the dialog and returns true.
     */
    private fun hasLock(comic: ComicBean): Boolean {
        if (comic.isVipTag) {
            val ff = functionModule.getFunction("comic_first_look")
            return if (ff != null) {
                val canNotFirstLook = !ff.status
                if (canNotFirstLook) {
                    genUpgradeDialog(ff.dialogId, "搶先看-漫畫簡介")
                }
                canNotFirstLook
            } else false
        } else {
            if (comic.isLocked) {
                val ff = functionModule.getFunction("comic_play")
                if (ff != null) {
                    val canNotPlay = !ff.status
                    if (canNotPlay) {
                        genUpgradeDialog(ff.dialogId, "解鎖-漫畫簡介")
                    }
                    return canNotPlay
                }
            }
        }
        return false
    }

    /**
     * Returns the cache flag's status, raising the upgrade dialog when it is off; a missing flag
     * returns false with no dialog.
     */
    fun onClickDownload(): Boolean {
        functionModule.getFunction("comic_local_cache")?.let {
            if (!it.status) {
                genUpgradeDialog(it.dialogId, "緩存-漫畫簡介")
            }
            return it.status
        }
        return false
    }

    /**
     * Emits true, then false 800 ms later on Main; the reset is skipped if viewModelScope is
     * cancelled first.
     */
    fun showReportDone() {
        viewModelScope.launch(Dispatchers.Main) {
            _reportDone.value = Event(true)
            delay(800)
            _reportDone.value = Event(false)
        }
    }

    /**
     * Applies only to the same series: recomputes the read record and button, broadcasts the
     * updated directory on the event bus, then syncs the favorite state from bean. It sets
     * LiveData.value, so call it on Main.
     */
    fun updateRecord(bean: ComicBean) {
        if (model.comic.seriesHash == bean.seriesHash) {
            setReadRecord()
            setReadButton()
            EventBus.post("UPDATE_INTRO_DRI_LIST", model.directory)
            updateFavorite(bean)
        }
    }

    private fun updateFavorite(comic: ComicBean) {
        model.comic.isFavorite = comic.isFavorite
        _favoriteButton.value = Event(model.comic.isFavorite)
    }



    /**
     * Builds a new list so model.tabs is replaced, not mutated; only index 1 gets the new title
     * and keeps its pagePosition, and with fewer than two tabs the titles stay unchanged.
     */
    fun updateMessageTab(title: String) {
        val tabs = mutableListOf<TabBean>()
        model.tabs.forEachIndexed { index, tab ->
            if (index == 1) {
                tabs.add(
                    TabBean(
                        title,
                        pagePosition = tab.pagePosition
                    )
                )
            } else {
                tabs.add(tab)
            }
        }
        model.tabs = tabs
    }


    /**
     * When the flag is on, the comic host is switched to its default; a NullPointerException from
     * the lookup is passed to handlerThrowable instead of crashing init.
     */
    private fun setDomain() {
        try {
            functionModule.getFunction("comic_set_default_host")?.let {
                if (it.status) {
                    hostModel.setDefault(HostType.COMIC)
                }
            }
        } catch (ex: NullPointerException) {
            handlerThrowable(ex)
        }
    }

    /**
     * Picks one random ad from each group, so every group must be non-empty, as random() throws on
     * an empty list; no groups or an empty result gives null.
     */
    private fun setTableAd() {
        val list = adModel.getAdGroups("comic_summary.table_img")
        val data = list?.map { sub ->
            sub.random()
        }
        _tableAd.value = Event(
            Pair(
                adModel,
                data?.ifEmpty { null }
            )
        )
    }
    /**
     * Uses only the first group and one random ad from it, and posts it only when its sdk_id is
     * null or empty; otherwise nothing is posted.
     */
    private fun setBannerAd() {
        adModel.getAdGroups("comic_summary.banner").ifEmpty { null }
            ?.let { list ->
                list[0].ifEmpty { null }?.random()
            }
            .takeIf { bean ->
                bean != null && bean.sdk_id.isNullOrEmpty()
            }
            ?.let { _bannerAd.value = Event(it) }
    }

    /**
     * Does nothing when the id is null or no dialog exists for it; the event string is a label
     * passed along with the dialog.
     */
    fun genUpgradeDialog(id: Int?, event: String) {
        id?.let {
            val dialogData = functionModule.getDialog(id)
            dialogData?.let { dialog ->
                _upgradeDialog.value = Event(Pair(dialog, event))
            }
        }
    }
}
