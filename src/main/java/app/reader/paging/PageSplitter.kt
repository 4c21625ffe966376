/*
 * Lays the text out once with StaticLayout at the given width and cuts it into pages of a fixed
 * line count taken from the text view. Using subSequence keeps the spans on each page. The result
 * is a TextChapter whose pageLines drive its line-to-page lookups.
 */
package app.reader.paging

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.tormetra.activity.fiction.reader.page.ContentTextView
import com.tormetra.model.bean.FictionBean

class PageSplitter(
    private val textView: ContentTextView,
    private val fictionBean: FictionBean,
    private val chapterSize: Int,
    private val content: CharSequence, // Use CharSequence to keep original Spans
    private val pageWidth: Int,
    private val paint: TextPaint,
    private val spacingMult: Float,
    private val spacingAdd: Float,
    private val includePadding: Boolean
) {
    fun splitPages(): TextChapter {
        val pages = ArrayList<TextPage>()
        val pageLines = ArrayList<Int>()
        var currentLineCount = 0
        var pageIndex = 0

        // Use StaticLayout to preserve Spans
        val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(content, 0, content.length, paint, pageWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(spacingAdd, spacingMult)
                .setIncludePad(includePadding)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(content, paint, pageWidth, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, includePadding)
        }

        val lineCount = layout.lineCount

        val text = layout.text // The CharSequence containing spans

        // Lines per page; this must be positive, because zero makes the modulo below throw
        // ArithmeticException.
        val heightCanUse = textView.getLineNum()

        var startPosition = 0

        for (lineIndex in 0..lineCount) {
            // A page ends after every heightCanUse lines
            if (lineIndex != 0 && lineIndex % heightCanUse == 0) {
                val pageContent = text.subSequence(startPosition, layout.getLineEnd(lineIndex - 1))
                pages.add(TextPage(pageIndex, pageContent, fictionBean.name, 0, 0, 0))

                // The next page starts where the closed page's last line ends, so no characters
                // are skipped or repeated.
                startPosition = layout.getLineEnd(lineIndex - 1)
                pageLines.add(lineIndex - currentLineCount)
                pageIndex++
                currentLineCount = lineIndex
            }

            // The text left up to the last line forms the final page
            if (lineIndex == (lineCount - 1)) {
                pageLines.add(lineIndex - currentLineCount)
                val pageContent = text.subSequence(startPosition, layout.getLineEnd(lineIndex))
                pages.add(TextPage(pageIndex, pageContent, fictionBean.name, 0, 0, 0))
                break
            }
        }

        // Fix total page count
        pages.forEach { it.pageSize = pages.size }

        return TextChapter(0, fictionBean.name, pages, pageLines, chapterSize)
    }
}
