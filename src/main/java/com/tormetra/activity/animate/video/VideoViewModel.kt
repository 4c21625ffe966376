/*
 * Drives an anime player screen and reports every result to the UI as one-shot Event LiveData.
 * Construction applies the host and resolution switches, stores the bean in the shared intro data,
 * watches the local download when the bean has media URLs, uploads watch history and emits the
 * table ad. Playback starts from the first local-job emission or a fetch call and goes into
 * getVideoMedia. That method plays a finished download, or counts plays for the block ad and calls
 * fetchVideoMedia, which streams into a cached playlist. fetchAnimateIntro swaps in the server
 * bean, then starts local-job observation on the main thread if it is still pending.
 */
package com.tormetra.activity.animate.video

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.data.repo.AnimeRepoImpl.AnimateBeanMapper
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.HostBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.body.AnimateRecordBody
import com.tormetra.model.datastore.AdSaleInfo
import com.tormetra.model.type.DownloadState
import com.tormetra.model.type.HostType
import com.tormetra.model.type.MediaType
import com.tormetra.model.type.RangeType
import com.tormetra.model.type.ResolutionType
import db.AnimeRepo
import db.CollectRepository
import db.LocalVideoRepository
import db.VideoRepository
import event.Event
import download.DownloadJob2
import api.ApiResult
import app.eventbus.RxBus as EventBus
import ads.AdModel
import ia.DailyTaskModel
import host.HostModel
import introdata.AnimateIntroData
import localvideo.LocalVideoModel
import module.FunctionModule
import o3.preference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.tormetra.activity.info.purchase.PromotionModel
import org.koin.core.component.get
import org.koin.core.component.inject
import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class VideoViewModel(bean: AnimateBean) : BaseViewModel() {

    private val hostModel: HostModel = get()
    private val model: AnimateIntroData by inject()
    private val videoModel: VideoModel by inject()
    private val videoRepo: VideoRepository = get()
    private val animeRepo: AnimeRepo by inject()
    private val adModel: AdModel by inject()
    private val promotionModel: PromotionModel by inject()
    private val functionModule: FunctionModule by inject()
    private val collectRepo: CollectRepository by inject()
    private val localVideoModel: LocalVideoModel = get()
    private val localVideoRepo: LocalVideoRepository = get()
    private val dailyTaskModel: DailyTaskModel by inject()

    /**
     * These flags make the first local-job emission start playback only once. They also stop the
     * intro from loading again after a success, and let updateIntroUi skip observation that init
     * already set up.
     */
    private var isInitVideoMedia = false
    private var isInitVideoIntro = false
    private var isInitJobObserver = false

    /**
     * As a MediatorLiveData, this relays the download job only while something observes it. The UI
     * must observe localJob for the first playback to begin when media URLs are present.
     */
    private val _localJob = MediatorLiveData<Event<DownloadJob2>>()
    val localJob: LiveData<Event<DownloadJob2>> = _localJob
    private val _videoMedia = MutableLiveData<Event<Pair<String, Boolean>>>()
    val videoMedia: LiveData<Event<Pair<String, Boolean>>> = _videoMedia
    private val _introData = MutableLiveData<Event<AnimateBean>>()
    val introData: LiveData<Event<AnimateBean>> = _introData
    private val _isFavorite = MutableLiveData<Event<Boolean>>()
    val isFavorite: LiveData<Event<Boolean>> = _isFavorite
    private val _upgradeAlert = MutableLiveData<Event<Pair<VipFunDialogBean, String>>>()
    val upgradeAlert: LiveData<Event<Pair<VipFunDialogBean, String>>> = _upgradeAlert
    private val _levelExpire = MutableLiveData<Event<VipFunDialogBean>>()
    val levelExpire: LiveData<Event<VipFunDialogBean>> = _levelExpire
    private val _downloadStackFull = MutableLiveData<Event<Int>>()
    val downloadStackFull: LiveData<Event<Int>> = _downloadStackFull
    private val _showBlockAd = MutableLiveData<Event<Boolean>>()
    val showBlockAd: LiveData<Event<Boolean>> = _showBlockAd
    private val _tableAd = MutableLiveData<Event<Pair<AdModel, List<AdModeDataBean>?>>>()
    val tableAd: LiveData<Event<Pair<AdModel, List<AdModeDataBean>?>>> =
        _tableAd
    private val _reportDone = MutableLiveData<Event<Boolean>>()
    val reportDone: LiveData<Event<Boolean>> = _reportDone

    /**
     * Keys 0 and 1 hold the SD and HD playlist files. The map is empty until getVideoMedia calls
     * initMediaUri, so fetchVideoMedia reports an error if it runs before that.
     */
    private var mediaUri: Map<Int, URI> = emptyMap()

    /**
     * Read once on first access, so a later change to the stream_play function is not seen by this
     * instance.
     */
    val canPlay: Boolean by lazy { functionModule.getFunction("stream_play")?.status ?: false }
    private val autoPlay by preference("pref_player_auto", true)

    /**
     * Order matters: setIntro must run before observeLocalVideo. setTableAd assigns with setValue,
     * so the view model has to be constructed on the main thread.
     */
    init {
        setupDomain()
        setupResolution()
        setIntro(bean)
        if (bean.mediaUrl.isNotEmpty()) {
            observeLocalVideo(bean)
        }
        updateRemoteHistory()
        setTableAd()
        promotionModel.addReadTimes("anime")
    }

    /**
     * Posts true and broadcasts the like refresh only when the call succeeds with true. A success
     * with false posts nothing, and any other result posts false so the toggle returns to unliked.
     */
    private suspend fun addFavorite(id: Int) {
        animeRepo.getCategoryList(id).collect {
            if (it is ApiResult.Success) {
                if (it.data) {
                    model.animateBean.isFavorite = true
                    _isFavorite.postValue(Event(true))
                    EventBus.post("REFRESH_ANIMATE_LIKE", Unit)
                }
            } else {
                _isFavorite.postValue(Event(false))
            }
        }
    }

    private fun canDownload(): Boolean {
        return functionModule.getFunction("stream_local_cache")?.status ?: false
    }

    /**
     * Runs on the IO dispatcher, so every result goes out through postValue. For example, with
     * ResolutionType.HEIGHT it requests mediaUrl[MediaType.HEIGHT] into mediaUri[1], the
     * temp_hd.m3u8 file. On success it posts that file URI with the reset flag.
     */
    private fun fetchVideoMedia(isResetMedia: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val (url, uri) = when (videoModel.getResolutionType()) {
                ResolutionType.DEFAULT -> model.animateBean.mediaUrl[MediaType.LOW] to mediaUri[0]
                ResolutionType.HEIGHT -> model.animateBean.mediaUrl[MediaType.HEIGHT] to mediaUri[1]
            }
            // A missing URL for the chosen resolution, or a mediaUri that was never filled, ends
            // here with the generic error dialog.
            if (url == null || uri == null) {
                genErrorDialogBean()
                return@launch
            }
            videoRepo.getVideoMediaFlow(url, uri).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // A success carrying false posts nothing and shows no error dialog either.
                        if (it.data) _videoMedia.postValue(Event(uri.toString() to isResetMedia))
                    }

                    is ApiResult.Failure -> it.resp?.error?.run { genErrorTokenDialogBean(this) }
                    is ApiResult.ErrorResource -> {
                        // Status 403 syncs daily tasks and shows the level-expire dialog. Every
                        // other error resource gets the generic error dialog.
                        if (it.code == 403) {
                            dailyTaskModel.syncTasks()
                            val title =
                                AppApplication.instance.getString(R.string.dialog_level_up_title)
                            val msg =
                                AppApplication.instance.getString(R.string.dialog_level_expire_msg)
                            val cancel = VipFunDialogBean.DialogButtonBean(
                                AppApplication.instance.getString(R.string.text_action_cancel_level_up),
                                0,
                                null
                            )
                            val confirm = VipFunDialogBean.DialogButtonBean(
                                AppApplication.instance.getString(R.string.text_action_level_up_mission),
                                4,
                                null
                            )
                            _levelExpire.postValue(
                                Event(
                                    VipFunDialogBean(
                                        0, title, msg, cancel, confirm
                                    )
                                )
                            )
                        } else {
                            genErrorDialogBean()
                        }
                    }

                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * For id 42 the path is cacheDir/data_cache/vd/42. The directory is created whenever it is
     * absent, so even clearMediaCache creates it before deleting it.
     */
    private fun getMediaCacheFile(id: String): File {
        val families = Uri.Builder()
            .appendPath("data_cache")
            .appendPath("vd").appendPath(id).build().path!!
        return File(AppApplication.instance.cacheDir, families).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    /**
     * True when adModel has an ad at the current play count, which getVideoMedia advances before
     * it checks.
     */
    private fun hasBlockAd(): Boolean {
        return adModel.getAdAt(adModel.count) != null
    }

    // Plays a completed local download instead of streaming when one exists
    private fun hasLocalVideoMedia(isResetMedia: Boolean): Boolean {
        return localJob.value?.content?.run {
            if (state == DownloadState.COMPLETE) {
                val playlistFile = "${folder}/${title}.m3u8"
                if (File(playlistFile).exists()) {
                    _videoMedia.postValue(Event(("file://$playlistFile") to isResetMedia))
                    return@run true
                }
            }
            return@run false
        } ?: false
    }

    /**
     * Walks every ResolutionType so each one gets an entry. DEFAULT maps to key 0 and HEIGHT to
     * key 1, the keys fetchVideoMedia reads.
     */
    private fun initMediaUri(): Map<Int, URI> {
        return buildMap {
            for (type in ResolutionType.entries) {
                when (type) {
                    ResolutionType.DEFAULT -> {
                        put(0, File(getMediaCacheFile(model.animateBean.id.toString()), "temp_sd.m3u8").toURI())
                    }

                    ResolutionType.HEIGHT -> {
                        put(1, File(getMediaCacheFile(model.animateBean.id.toString()), "temp_hd.m3u8").toURI())
                    }
                }
            }
        }
    }

    fun observeLocalVideo(bean: AnimateBean) {
        // addSource must be called on the main thread. A null job is not forwarded, but the first
        // emission still starts playback. getVideoMedia runs before the flag is set and sees the
        // job just assigned, because setValue is synchronous.
        _localJob.addSource(localVideoRepo.getLocalVideoLive(bean.id)) {
            it?.apply { _localJob.value = Event(this) }
            if (isInitVideoMedia.not()) {
                getVideoMedia()
                isInitVideoMedia = true
            }
        }
        isInitJobObserver = true
    }

    /**
     * Mirrors addFavorite: a success with true clears the flag and broadcasts, and a failed result
     * posts true to restore the liked state.
     */
    private suspend fun removeFavorite(id: Int) {
        animeRepo.getAnimesByIds(id.toString()).collect {
            if (it is ApiResult.Success) {
                if (it.data) {
                    model.animateBean.isFavorite = false
                    _isFavorite.postValue(Event(false))
                    EventBus.post("REFRESH_ANIMATE_LIKE", Unit)
                }
            } else {
                _isFavorite.postValue(Event(true))
            }
        }
    }

    private fun setTableAd() {
        // Picks one random entry from each group. A missing or empty group list yields null, and
        // the pair is still emitted.
        val images = adModel.getAdGroups("animat_player.table_img")
            ?.mapTo(ArrayList()) { it.random() }
            ?.takeIf { it.isNotEmpty() }
        _tableAd.value = Event(adModel to images)
    }

    private fun setupDomain() {
        try {
            // Only a NullPointerException is caught here and handed to handlerThrowable. Other
            // exceptions propagate out of the constructor.
            if (functionModule.getFunction("stream_set_default_host")?.status == true) {
                hostModel.setDefault(HostType.STREAM)
            }
        } catch (e: NullPointerException) {
            handlerThrowable(e)
        }
    }

    private fun setupResolution() {
        val status =
            functionModule.getFunction("stream_enable_config_resolution")?.status ?: false
        // When resolution choice is disabled, the stored position is forced to DEFAULT, so
        // fetchVideoMedia takes the low-quality URL.
        if (!status) {
            videoModel.resolutionPosition = ResolutionType.DEFAULT.position
        }
    }

    private fun showDownloadDialog() {
        // A null dialog id makes getDialogBean return without posting anything.
        getDialogBean(functionModule.getFunction("stream_local_cache")?.dialogId, "緩存-動畫播放器")
    }

    /** An anime opened without its media plays from the intro's, once the intro is in. */
    private fun updateIntroUi(functionModule: FunctionModule) {
        // If the constructor's bean had no media, init skipped observation; the server copy may
        // now have media.
        if (!isInitJobObserver && model.animateBean.mediaUrl.isNotEmpty()) observeLocalVideo(model.animateBean)
    }

    private fun updateLocalHistory() {
        // Reached only through updateHistory; it records the current bean locally before
        // broadcasting it.
        collectModel.videoRecord.insert(model.animateBean)
        EventBus.post("UPDATE_ANIMATE_CONTINUED", model.animateBean)
    }

    private fun updateRemoteHistory() {
        // Runs only for a bound member. Example: with the last upload at T and now at T +
        // 90,000,000 ms, the gap exceeds 86,400,000 ms, so all local records are sent.
        if (memberModel.isBind()) {
            val lastUploadAnimateHistoryTime: Long = memberModel.lastUploadAnimateHistoryTime
            val now = System.currentTimeMillis()
            // Upload the watch history at most once a day
            if (now - lastUploadAnimateHistoryTime > 86400000L) {
                val list = collectModel.videoRecord.getAllRecord()
                if (list.isNotEmpty()) {
                    val history = AnimateRecordBody()
                    history.records.addAll(list.map { data ->
                        val id = data.id
                        val timestamp = data.updateTime
                        // Each record's updateTime is formatted as yyyy-MM-dd HH:mm:ss in the
                        // device's default time zone and locale.
                        val date = Calendar.getInstance(Locale.getDefault()).apply {
                            timeInMillis = timestamp
                        }
                        val dateStr = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                        ).format(date.time)
                        AnimateRecordBody.AnimateRecord(id, null, dateStr)
                    })
                    viewModelScope.launch(Dispatchers.IO) {
                        collectRepo.uploadRecords(history).collect {
                            // The timestamp advances only on a success carrying true. After a
                            // failed upload, the next view model created past the threshold tries
                            // again.
                            if (it is ApiResult.Success && it.data) {
                                memberModel.lastUploadAnimateHistoryTime = System.currentTimeMillis()
                            }
                        }
                    }
                }
            }
        }
    }

    fun clearMediaCache() {
        try {
            // Removes the playlists for the current bean; any failure is only printed.
            getMediaCacheFile(model.animateBean.id.toString()).deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fetchAnimateIntro() {
        // The flag is set only after a success, so a failure allows another attempt.
        if (isInitVideoIntro) return
        viewModelScope.launch(Dispatchers.IO) {
            videoRepo.getIntroFlow(model.animateBean.id).collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        apiResult.data.success?.run {
                            // summary.first() throws NoSuchElementException when the summary is
                            // empty. The directory and like lists are appended to whatever the
                            // intro data already holds.
                            model.animateBean = AnimateBeanMapper.toAnimateBean(summary.first())
                            directory?.let {
                                model.directory.addAll(it.map { data ->
                                    AnimateBeanMapper.toAnimateBean(
                                        data
                                    )
                                })
                            }
                            samelike?.let {
                                model.sameLike.addAll(it.map { data ->
                                    AnimateBeanMapper.toAnimateBean(
                                        data
                                    )
                                })
                            }
                            samelike2?.let {
                                model.sameLike2.addAll(it.map { data ->
                                    AnimateBeanMapper.toAnimateBean(
                                        data
                                    )
                                })
                            }
                        }
                        // Set even when success is null; the bean then keeps its previous value
                        // and is still posted.
                        isInitVideoIntro = true
                        _introData.postValue(Event(model.animateBean))
                        // Switches to Main because observeLocalVideo calls addSource, which
                        // requires the main thread.
                        withContext(Dispatchers.Main) {
                            updateIntroUi(functionModule)
                        }
                    }

                    is ApiResult.Failure -> apiResult.resp?.error?.run { genErrorTokenDialogBean(this) }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    fun fetchMediaResource() {
        getVideoMedia()
    }

    val bannerAd: AdModeDataBean? get() {
        // Only the first group is used; the result is null when there is none or it is empty.
        val banner = adModel.getAdGroups("animat_player.banner")
            .takeIf { it.firstOrNull()?.isNotEmpty() == true }?.get(0)?.random()
        return banner
    }

    /**
     * Returns the icon URL, drawable resource and payment URL only when the sale switch is on,
     * payment is not closed and both URLs are non-empty; otherwise it returns null.
     */
    fun getBuyButton(): Triple<String, Int, String>? {
        // The datastore is read once and then kept by appModel.
        val info: AdSaleInfo = appModel.getAdSaleInfo()
        if (info.funcSwitch && !appModel.getAppInfo().isClosePayment) {
            if (!info.iconUrl.isNullOrEmpty() && !info.paymentUrl.isNullOrEmpty()) {
                return Triple(info.iconUrl, R.drawable.iv_anime_play_page_buy_ad, info.paymentUrl)
            }
        }
        return null
    }

    /**
     * Posts the function's dialog paired with the event label. Nothing is posted when the id is
     * null or no dialog matches it.
     */
    fun getDialogBean(id: Int?, event: String) {
        val dialogId = id ?: return
        functionModule.getDialog(dialogId)?.let {
            _upgradeAlert.postValue(Event(it to event))
        }
    }

    val domainText: String? get() = hostModel.getHost(HostType.STREAM)?.name

    val imageHost: HostBean? get() = hostModel.getHost(HostType.IMAGE)

    val introModel: AnimateIntroData get() = model

    fun getShareContent() {
        shareIntent()
    }

    val tabList: List<TabBean> get() = model.tabList

    /**
     * Autoplay needs the preference, which defaults to true, and no block ad at the current count.
     * The count is advanced later, in getVideoMedia.
     */
    val isAutoPlay: Boolean get() {
        return autoPlay && hasBlockAd().not()
    }

    /**
     * Without the local-cache function, only the dialog is shown. START runs tryDownload on IO and
     * posts R.string.expired_title when it returns false. ING pauses, PAUSED and ERROR resume, and
     * any other state, such as COMPLETE, does nothing.
     */
    fun onClickDownload(bean: AnimateBean, state: DownloadState = DownloadState.START) {
        if (canDownload().not()) {
            showDownloadDialog()
            return
        }
        when (state) {
            DownloadState.START -> {
                viewModelScope.launch(Dispatchers.IO) {
                    if (localVideoModel.tryDownload(bean).not()) {
                        _downloadStackFull.postValue(Event(R.string.expired_title))
                    }
                }
            }

            DownloadState.ING -> {
                localVideoModel.pauseDownload(bean.id)
            }

            DownloadState.PAUSED, DownloadState.ERROR -> {
                localVideoModel.resumeDownload(bean.id)
            }

            else -> {}
        }
    }

    fun onClickLike(isLike: Boolean) {
        // The request is ignored when it already matches the current state. Otherwise the current
        // state decides whether to add or remove.
        if (isLike == model.animateBean.isFavorite) return
        viewModelScope.launch(Dispatchers.IO) {
            if (model.animateBean.isFavorite) {
                removeFavorite(model.animateBean.id)
            } else {
                addFavorite(model.animateBean.id)
            }
        }
    }

    fun reFetchMediaResource() {
        getVideoMedia(true)
    }

    fun setIntro(animateBean: AnimateBean) {
        model.animateBean = animateBean
    }

    /**
     * Replaces the name of the second tab in a copied list. tabList must hold at least two
     * entries, or get(1) throws.
     */
    fun setMessageTab(title: String) {
        model.tabList = model.tabList.toMutableList().apply {
            get(1).copy(name = title).let { set(1, it) }
        }
    }

    fun showReportDone() {
        // Emits true, then false 800 ms later on Main, so the UI gets a short-lived confirmation.
        viewModelScope.launch(Dispatchers.Main) {
            _reportDone.value = Event(true)
            delay(800)
            _reportDone.value = Event(false)
        }
    }

    fun showUpgradeDialog() {
        getDialogBean(functionModule.getFunction("stream_play")?.dialogId, "解鎖-播放影片")
    }

    fun updateHistory() {
        updateLocalHistory()
    }

    /**
     * Must run on the main thread because it assigns _showBlockAd with setValue. A playable local
     * download wins; otherwise nothing happens unless canPlay is true.
     */
    private fun getVideoMedia(isResetMedia: Boolean = false) {
        if (hasLocalVideoMedia(isResetMedia)) {
            return
        }
        if (canPlay) {
            // Play counter used to pick the block ad, wrapped after 500
            adModel.count++
            if (adModel.count > 500) {
                adModel.count = 0
            }
            // Rebuilt on every request, which recreates the cache directory if clearMediaCache
            // removed it.
            mediaUri = initMediaUri()
            if (hasBlockAd()) {
                _showBlockAd.value = Event(true)
            }
            fetchVideoMedia(isResetMedia)
        }
    }
}
