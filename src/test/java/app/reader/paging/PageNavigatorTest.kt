package app.reader.paging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PageNavigatorTest {
    private fun chapter(position: Int, pages: Int) = TextChapter(
        position, "c$position",
        List(pages) { TextPage(it, "p$position.$it", "c$position", pages, 3, position) },
        List(pages) { 2 }, 3
    )

    private class Source(
        override val currentChapter: TextChapter?,
        override val nextChapter: TextChapter?,
        override val previousChapter: TextChapter?,
        override var pageIndex: Int
    ) : ChapterSource {
        override fun isScrollMode() = false
        override fun hasNextChapter() = nextChapter != null
        override fun hasPreviousChapter() = previousChapter != null
        override fun loadNextChapter() {}
        override fun loadPreviousChapter() {}
    }

    @Test
    fun pagesCrossChapterBordersOnlyAtTheEnds() {
        val first = chapter(0, 2); val second = chapter(1, 3)
        // inside a chapter the next page is the following page of the same chapter
        assertEquals("p1.1", PageNavigator(Source(second, null, first, 0)).getNextPage()!!.text)
        // from its last page the next page is the first page of the next chapter
        assertEquals("p1.0", PageNavigator(Source(first, second, null, 1)).getNextPage()!!.text)
        // from the first page the previous page is the last page of the previous chapter
        assertEquals("p0.1", PageNavigator(Source(second, null, first, 0)).getPreviousPage()!!.text)
        // at the last page of the last chapter there is no next page
        val last = PageNavigator(Source(second, null, first, 2))
        assertFalse(last.hasNextPage())
        assertNull(last.getNextPage())
        assertTrue(last.hasPreviousPage())
    }
}
