package app.fiction.reader

import android.content.Context
import app.base.AppPreferences
import app.di.PreferenceDelegate
import app.reader.paging.TextChapter
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.FictionBean

/**
 * [ReaderSettings] holds the state of the fiction reader and the user preferences
 * related to it, such as night mode, reading mode, language preference and gesture hints.
 *
 * The preferences are persisted across app sessions.
 */
class ReaderSettings(context: Context) : AppPreferences(context) {
    /** Current fiction being read. */
    var book: FictionBean? = null

    /**
     * Positions and page lists are held in memory only; unlike the delegated preferences below,
     * they start at 0 or null on each instance.
     */
    var chapterIndex: Int = 0

    var pageIndex: Int = 0
    /** Current reading progress. */
    var progress: Int = 0
    /** Stores page layout data. */
    var pageList: TextChapter? = null
    /**
     * ChineseConvertConsumer rewrites these pages in place whenever readLang is toggled.
     */
    var pageListTraditional: TextChapter? = null
    var pageListSimplified: TextChapter? = null

    /** Advert related to the fiction (if any). */
    var advert: AdBean? = null

    /** Gesture hint flag for scrolling. */
    var scrollGestureHint: Boolean by PreferenceDelegate("pref_scroll_gesture_hint", false, AppApplication.instance, "17memie")

    /** Gesture hint flag for pagination. */
    var coverGestureHint: Boolean by PreferenceDelegate("pref_page_gesture_hint", false, AppApplication.instance, "17memie")

    /** Stores the user’s preferred reading mode (default: 1). */
    var readMode: Int by PreferenceDelegate("pref_reader_mode", 1, AppApplication.instance, "17memie")

    /** Stores the user’s night mode preference. */
    var isNightMode: Boolean by PreferenceDelegate("pref_reader_night_mode", false, AppApplication.instance, "17memie")

    /** Stores the user’s preferred reading language (default: 0). */
    var readLang: Int by PreferenceDelegate("pref_reader_lang", 0, AppApplication.instance, "17memie")
}
