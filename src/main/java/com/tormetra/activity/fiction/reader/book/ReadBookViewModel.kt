/*
 * Drives a book reader screen, loading the book's details when needed, fetching its text, choosing
 * an ad and handling favorites, language, text size, night mode and reading mode. Reading state
 * such as chapters, page, line, modes and the book itself is kept in the injected ReadBookModel,
 * and the properties here only read and write through to it. Setup runs in order: details, then
 * the local record, then the content. Results reach the view as one-shot Events in LiveData,
 * posted from IO coroutines. Reading progress is saved as a fraction of the current chapter's
 * lines, stored locally and uploaded at most once per day.
 */
package com.tormetra.activity.fiction.reader.book

import ads.AdModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.eventbus.RxBus as AppEventBus
import category.CategoryModel
import app.reader.paging.TextChapter
import com.tormetra.activity.fiction.reader.helper.ReadBookConfig
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.body.FictionRecordBody
import com.tormetra.model.type.HostType
import com.tormetra.model.type.RangeType
import com.zqc.opencc.android.lib.ChineseConverter
import com.zqc.opencc.android.lib.ConversionType
import db.CollectRepository
import db.FictionRepository
import event.Event
import host.HostModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.tormetra.activity.info.purchase.PromotionModel
import org.koin.core.component.inject
import args.ReadBookArgs
import readbook.ReadBookModel

/**
 * The view model for one book, built from the arguments it is opened with; creating it starts
 * loading right away.
 */
class ReadBookViewModel(args: ReadBookArgs) : BaseViewModel() {

    private val fictionRepo: FictionRepository by inject()
    private val collectRepo: CollectRepository by inject()
    private val hostModel: HostModel by inject()
    private val categoryModel: CategoryModel by inject()
    private val recordViewModel: FictionRecordViewModel by inject()
    internal val bookModel: ReadBookModel by inject()
    private val adModel: AdModel by inject()
    private val promotionModel: PromotionModel by inject()

    private val _introData = MutableLiveData<Event<FictionBean?>?>()
    val introData: LiveData<Event<FictionBean?>?> = _introData

    private val _contentData = MutableLiveData<Event<String?>?>()
    val contentData: LiveData<Event<String?>?> = _contentData

    private val _adDataEvent = MutableLiveData<Event<AdBean?>?>()
    val adDataEvent: LiveData<Event<AdBean?>?> = _adDataEvent

    val favoriteState = MutableLiveData<Event<FictionBean?>?>()
    val readerMode = MutableLiveData<Event<Int>>()
    val nightMode = MutableLiveData<Event<Boolean>>()
    val updateTextSize = MutableLiveData<Event<Unit>>()
    val languageMode = MutableLiveData<Event<Int>>()
    val readerGestureHint = MutableLiveData<Event<Int>>()
    val loadingView = MutableLiveData<Event<Boolean>>()

    init {
        // A book that already has a content path is used as given; otherwise its details are
        // fetched first, and getSummary calls initContent once they arrive.
        if (args.fiction.content.isNotEmpty()) {
            bookModel.fiction = args.fiction
            initContent()
        } else {
            getSummary(args.fiction)
        }
        // This sets LiveData.value directly, so the view model must be created on the main thread.
        showReaderGestureHint()
        initAd()
        promotionModel.addReadTimes("fiction")
    }

    var chapterSize: Int
        get() = bookModel.chapterSize
        private set(chapterSize) {
            bookModel.chapterSize = chapterSize
        }

    var curTextChapter: TextChapter?
        get() = bookModel.curTextChapter
        private set(curTextChapter) {
            bookModel.curTextChapter = curTextChapter
        }

    var nextTextChapter: TextChapter?
        get() = bookModel.nextTextChapter
        private set(nextTextChapter) {
            bookModel.nextTextChapter = nextTextChapter
        }

    var prevTextChapter: TextChapter?
        get() = bookModel.prevTextChapter
        private set(prevTextChapter) {
            bookModel.prevTextChapter = prevTextChapter
        }

    var durChapterIndex: Int
        get() = bookModel.durChapterIndex
        set(durChapterIndex) {
            bookModel.durChapterIndex = durChapterIndex
        }

    var durPageIndex: Int
        get() = bookModel.durPageIndex
        set(durPageIndex) {
            bookModel.durPageIndex = durPageIndex
            // Changing the page also moves the line position to the first line of that page, so
            // the two values stay in step.
            setDurTextLineFromPage(durPageIndex)
        }

    var durTextLine: Int
        get() = bookModel.durTextLine
        set(durTextLine) {
            bookModel.durTextLine = durTextLine
        }

    private fun addFavorite() {
        val fiction = bookModel.fiction ?: return
        viewModelScope.launch(context = Dispatchers.IO) {
            // The favorite flag is flipped only when the call succeeds and returns true; a false
            // result leaves the state as it was and posts nothing.
            fictionRepo.getCategoryItem(fiction.id).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        if (result.data) {
                            fiction.isFavorite = !fiction.isFavorite
                            favoriteState.postValue(Event(fiction))
                        }
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Reads back the last text saved by cacheContent(String), so a chapter change can post the
     * text again without a new request.
     */
    val cacheContent: String?
        get() = File(AppApplication.instance.cacheDir, "content_cache.txt").readText()

    internal fun cacheContent(content: String) {
        File(AppApplication.instance.cacheDir, "content_cache.txt").writeText(content)
    }

    private fun getContent() {
        // The spinner is turned on before the host check, so the view sees loading start even when
        // no request follows.
        loadingView.postValue(Event(true))
        val host = hostModel.getHost(HostType.FICTION) ?: return
        val fiction = bookModel.fiction
        if (fiction != null) {
            // The URL is the fiction host plus the content path for the current language: mode 1
            // picks the traditional-text path, and 0 or any other value picks the default one.
            val mUrl = host.url + when (bookModel.languageMode) {
                0 -> fiction.content
                1 -> fiction.contentTw
                else -> fiction.content
            }
            viewModelScope.launch(context = Dispatchers.IO) {
                fictionRepo.getByUrl(url = mUrl).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // The text is cached before it is posted, so a later read of
                            // cacheContent returns what the view was given.
                            cacheContent(result.data)
                            _contentData.postValue(Event(result.data))
                        }
                        else -> genErrorDialogBean()
                    }
                    // The spinner is turned off after every result from the flow, whether it
                    // succeeded or failed.
                    loadingView.postValue(Event(false))
                }
            }
        }
    }

    private fun getSummary(fiction: FictionBean) {
        viewModelScope.launch(context = Dispatchers.IO) {
            fictionRepo.getDetail(fiction.id).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // The fetched details replace the book from the arguments, and initContent
                        // then works with this new object.
                        bookModel.fiction = result.data
                        _introData.postValue(Event(bookModel.fiction!!))
                        initContent()
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    private fun initAd() {
        // Only the first ad group is used, and one ad is picked at random from it. An empty group
        // list or an empty first group posts a null event, so the view can hide the ad slot.
        adModel.getAdGroups("fiction_reader.table_img").ifEmpty { null }
            ?.let { datas ->
                return@let if (!datas[0].isEmpty()) {
                    datas[0].random()
                } else {
                    null
                }
            }
            ?.let { adModeDataBean ->
                val adBean = AdBean()
                adBean.coverUrl = adModeDataBean.ad_img!!
                adBean.adsUrl = adModeDataBean.link!!
                _adDataEvent.postValue(Event(adBean))
            } ?: run {
            _adDataEvent.postValue(Event(null))
        }
    }

    internal fun initContent() {
        // The local record must be loaded before the content, so that setChapterText can find the
        // saved position once the text has been laid out.
        retrieveLocalRecord()
        getContent()
    }

    private fun removeFavorite() {
        val fiction = bookModel.fiction ?: return
        viewModelScope.launch(context = Dispatchers.IO) {
            fictionRepo.deleteByIds(ids = fiction.id.toString())
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            if (result.data) {
                                fiction.isFavorite = !fiction.isFavorite
                                favoriteState.postValue(Event(fiction))
                            }
                        }
                        else -> genErrorDialogBean()
                    }
                }
        }
    }

    private fun retrieveLocalRecord() {
        bookModel.fiction?.also { fiction ->
            recordViewModel.get(fiction.id)?.also { fictionBean ->
                fiction.isRecord = true
                fiction.record = fictionBean.record
            }
        }
    }

    private fun showReaderGestureHint() {
        when (bookModel.readerMode) {
            // A hint is shown only for modes 0 and 1, and only until setGestureHintShown marks
            // that mode as seen.
            0 -> if (!bookModel.isGestureHintShownMode0) {
                readerGestureHint.value = Event(bookModel.readerMode)
            }
            1 -> if (!bookModel.isGestureHintShownMode1) {
                readerGestureHint.value = Event(bookModel.readerMode)
            }
        }
    }

    fun getFictionTypeName(typeId: Int): String {
        // Returns an empty string when no category tab has this type id.
        return categoryModel.tabs.find { tabBean -> tabBean.typeId == typeId }?.name ?: ""
    }

    fun moveToNextChapter(upContent: Boolean) {
        // The three-chapter window slides forward: the current chapter becomes the previous one,
        // the next becomes current, and the next slot is cleared. If there was no laid-out next
        // chapter, the text is fetched again; otherwise the cached text is posted again only when
        // upContent asks for it.
        durChapterIndex++
        prevTextChapter = curTextChapter
        curTextChapter = nextTextChapter
        nextTextChapter = null
        bookModel.fiction ?: return
        if (curTextChapter == null) {
            getContent()
        } else if (upContent) {
            _contentData.postValue(Event(cacheContent))
        }
    }

    fun moveToPrevChapter(upContent: Boolean) {
        // This is the mirror of moveToNextChapter: the window slides back one chapter, and the
        // next slot keeps the chapter that was current.
        durChapterIndex--
        nextTextChapter = curTextChapter
        curTextChapter = prevTextChapter
        prevTextChapter = null
        bookModel.fiction ?: return
        if (curTextChapter == null) {
            getContent()
        } else if (upContent) {
            _contentData.postValue(Event(cacheContent))
        }
    }

    fun onClickFavorite() {
        bookModel.fiction?.let { fiction ->
            if (fiction.isFavorite) {
                removeFavorite()
            } else {
                addFavorite()
            }
        }
    }

    fun onSetTextSize(up: Boolean) {
        val mTextSize = ReadBookConfig.getConfig().textSize
        if (up) {
            // The size moves in steps of 3 and stays between 12 and 39. For example, 36 goes up to
            // 39 and then stops, and 15 goes down to 12 and then stops. The update event is posted
            // even when the size does not change.
            if (mTextSize < 39) {
                ReadBookConfig.getConfig().textSize += 3
            }
        } else {
            if (mTextSize > 12) {
                ReadBookConfig.getConfig().textSize -= 3
            }
        }
        updateTextSize.value = Event(Unit)
    }

    fun onSwitchLanguage() {
        when (bookModel.languageMode) {
            // Only modes 0 and 1 toggle; any other value is left as it is.
            0 -> bookModel.languageMode = 1
            1 -> bookModel.languageMode = 0
        }
        bookModel.curTextChapter?.let { textChapter ->
            val style = if (bookModel.languageMode == 1) ConversionType.S2T else ConversionType.T2S
            textChapter.pages.forEach { page ->
                page.text = ChineseConverter.convert(
                    page.text.toString(),
                    style,
                    AppApplication.instance
                )
            }
        }
        languageMode.value = Event(bookModel.languageMode)
    }

    fun onSwitchNightMode() {
        bookModel.nightMode = !bookModel.nightMode
        // The config's night flag must be set before upBg, because upBg rebuilds the background
        // from that flag.
        ReadBookConfig.nightMode = bookModel.nightMode
        ReadBookConfig.upBg()
        nightMode.value = Event(bookModel.nightMode)
    }

    fun onSwitchReadMode() {
        when (bookModel.readerMode) {
            // After the mode toggles, the gesture hint is checked for the new mode, so each mode
            // can show its own hint once.
            0 -> bookModel.readerMode = 1
            1 -> bookModel.readerMode = 0
        }
        readerMode.value = Event(bookModel.readerMode)
        showReaderGestureHint()
    }

    fun setChapterText(chapter: TextChapter) {
        bookModel.curTextChapter = chapter
        val fiction = bookModel.fiction
        val lineLengths = chapter.pageLines
        // A record of 2 or more is a line count; turn it into a share of the chapter
        if (fiction != null && fiction.record >= 2f) {
            // The line count becomes a fraction rounded to two places and capped at 1. For
            // example, a record of 150 in a chapter of 600 lines gives 0.25.
            var record = (fiction.record / lineLengths.sum() * 100).roundToInt() / 100f
            if (record > 1f) {
                record = 1f
            }
            fiction.record = record
        }
        bookModel.fiction?.let { mFiction ->
            if (mFiction.record != 0f) {
                bookModel.durTextLine =
                    (mFiction.record * lineLengths.sum()).roundToInt()
                bookModel.durPageIndex = chapter.getPageIndexForLine(bookModel.durTextLine)
            }
        }
    }

    fun setDurTextLineFromPage(durPageIndex: Int) {
        bookModel.curTextChapter?.also {
            // Without a laid-out chapter, the line falls back to 0.
            durTextLine = it.getLineOffsetOfPage(durPageIndex)
        } ?: run { durTextLine = 0 }
    }

    fun setGestureHintShown(readerMode: Int) {
        when (readerMode) {
            0 -> bookModel.isGestureHintShownMode0 = true
            1 -> bookModel.isGestureHintShownMode1 = true
        }
    }

    fun updateLocalRecord() {
        val durTextLine = when (bookModel.readerMode) {
            // Mode 0 saves the first line of the current page, while other modes save the line
            // position kept directly.
            0 -> bookModel.curTextChapter?.getLineOffsetOfPage(bookModel.durPageIndex) ?: 0
            1 -> bookModel.durTextLine
            else -> bookModel.durTextLine
        }
        val lineLengths = bookModel.curTextChapter?.pageLines
        val record =
            if (bookModel.curTextChapter != null && lineLengths != null) {
                (durTextLine.toFloat() / lineLengths.sum() * 100).roundToInt() / 100f
            } else {
                0f
            }
        bookModel.fiction?.apply {
            isRecord = true
            this.record = record
            // The record is saved locally and then broadcast on the event bus, so other screens
            // can update their continue-reading entry.
            collectModel.novelRecord.insert(this)
            AppEventBus.post("UPDATE_FICTION_CONTINUED", this)
        }
    }

    fun updateRemoteHistory() {
        if (!memberModel.isBind()
            || System.currentTimeMillis() - memberModel.lastUploadFictionHistoryTime <= 24 * 60 * 60 * 1000) {
            return
        }
        viewModelScope.launch(context = Dispatchers.IO) {
            val records = collectModel.novelRecord.getAllRecord().map() { collectBean ->
                FictionRecordBody.FictionRecord(
                    id = collectBean.id,
                    record = collectBean.record,
                    updateTime = collectBean.updateTime.let {
                        // Each record's update time in milliseconds is formatted as local date and
                        // time text, using the device's default time zone and locale.
                        val calendar = Calendar.getInstance(Locale.getDefault())
                        calendar.timeInMillis = it
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault()
                        ).format(calendar.time)
                    }
                )
            }
            // With no local records, nothing is sent and the upload time is not changed.
            if (records.isEmpty()) {
                return@launch
            }
            val body = FictionRecordBody()
            body.records.addAll(records)
            collectRepo.uploadRecords(body).collect { result ->
                if (result is ApiResult.Success && result.data) {
                    // The timestamp moves only after a successful upload, so a failed one is tried
                    // again on the next call.
                    memberModel.lastUploadFictionHistoryTime = System.currentTimeMillis()
                }
            }
        }
    }
}
