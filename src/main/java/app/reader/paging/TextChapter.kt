/*
 * Holds one chapter's pages and a line count for each page, maps between line numbers and page
 * indices, and merges the pages into one page for scroll mode.
 */
package app.reader.paging

import android.text.SpannableStringBuilder

class TextChapter(
    val position: Int,
    val title: String,
    val pages: List<TextPage>,
    val pageLines: List<Int>,
    val chaptersSize: Int
) {
    val lastPageIndex get() = pages.size - 1
    fun getPageCount() = pages.size
    fun getPage(index: Int) = if (index in pages.indices) pages[index] else null
    fun getPageIndexForLine(lineIndex: Int): Int {
        var count = 0
        pageLines.forEachIndexed { index, length ->
            count += length + 1
            if (lineIndex < count) return index
        }
        return 0
    }

    fun getLineOffsetOfPage(pageIndex: Int): Int {
        var offset = 0
        if (pageLines.size > pageIndex)
            for (i in 0 until pageIndex)
                offset += pageLines[i] + 1
        return offset
    }

    fun mergeAllPages(): TextPage? {
        if (pages.isEmpty())
            return null
        // SpannableStringBuilder keeps each page's spans; the merged page carries the page count
        // as pageSize and the chapter position as chapterIndex.
        val merged = SpannableStringBuilder()
        pages.forEach { merged.append(it.text) }
        return TextPage(
            0,
            merged,
            title,
            pages.size,
            chaptersSize,
            position
        )
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is TextChapter && position == other.position
                && title == other.title && pages == other.pages
                && pageLines == other.pageLines && chaptersSize == other.chaptersSize)
    }

    override fun hashCode(): Int {
        var result = position
        result = 31 * result + title.hashCode()
        result = 31 * result + pages.hashCode()
        result = 31 * result + pageLines.hashCode()
        result = 31 * result + chaptersSize
        return result
    }

    override fun toString(): String =
        "TextChapter(position=$position, title=$title, pages=$pages, pageLines=$pageLines, chaptersSize=$chaptersSize)"
}
