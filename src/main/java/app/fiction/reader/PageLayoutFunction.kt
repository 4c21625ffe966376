/*
 * Turns loaded chapter text into a paged TextChapter for the reader. It takes the presenter,
 * fiction and content from the owner, measures the presenter's content text view, and passes those
 * measurements to PageSplitter, whose splitPages result is returned unchanged.
 */
package app.fiction.reader

import android.text.TextPaint
import app.reader.paging.PageSplitter
import app.reader.paging.TextChapter
import com.tormetra.activity.fiction.reader.page.ContentTextView
import com.tormetra.model.bean.FictionBean
import io.reactivex.functions.Function

/**
 * Splits the loaded content into pages, using the measurements of the
 * reader's [ContentTextView].
 */
class PageLayoutFunction(private val owner: ContentLoadRunnable) : Function<String, TextChapter> {
    override fun apply(t: String): TextChapter {
        val presenter = owner.presenter
        val fictionBean: FictionBean = presenter.fictionHolder.fiction
        // Pages are built from the owner's content; the stream value t is not read.
        val content = owner.content
        val contentTextView: ContentTextView = presenter.mView.getContentTextView()
        // Width, paint and spacing are read when apply runs, so the pages match the view's current
        // size and text settings.
        val visibleWidth = contentTextView.width
        val textPaint: TextPaint = contentTextView.paint
        val lineSpacingMultiplier = contentTextView.lineSpacingMultiplier
        val lineSpacingExtra = contentTextView.lineSpacingExtra
        val includeFontPadding = contentTextView.includeFontPadding
        val pageSplitter = PageSplitter(
            contentTextView,
            fictionBean,
            0,
            content,
            visibleWidth,
            textPaint,
            lineSpacingMultiplier,
            lineSpacingExtra,
            includeFontPadding
        ).splitPages()
        return pageSplitter
    }
}
