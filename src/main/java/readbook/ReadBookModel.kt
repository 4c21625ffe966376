package readbook

import app.reader.paging.TextChapter
import com.tormetra.model.bean.FictionBean
import o3.PrefHelper

/**
 * The fiction reader's state: the book, the chapters laid out around the current one and the
 * reading position (in memory), and the reader's preferences (kept, under the keys the older
 * reader's settings use).
 */
class ReadBookModel {

    var fiction: FictionBean? = null

    var chapterSize = 0

    var curTextChapter: TextChapter? = null

    var nextTextChapter: TextChapter? = null

    var prevTextChapter: TextChapter? = null

    var durChapterIndex = 0

    var durPageIndex = 0

    var durTextLine = 0

    /** 0 page mode, 1 scroll mode. */
    var readerMode by PrefHelper.preference("pref_reader_mode", 1)

    var nightMode by PrefHelper.preference("pref_reader_night_mode", false)

    /** 0 the content, 1 its traditional text (contentTw). */
    var languageMode by PrefHelper.preference("pref_reader_lang", 0)

    var isGestureHintShownMode0 by PrefHelper.preference("pref_page_gesture_hint", false)

    var isGestureHintShownMode1 by PrefHelper.preference("pref_scroll_gesture_hint", false)
}
