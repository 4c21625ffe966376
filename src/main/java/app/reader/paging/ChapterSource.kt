/*
 * Supplies neighbouring chapters, the current page index, the scroll-mode flag and hooks to load
 * adjacent chapters.
 */
package app.reader.paging

interface ChapterSource {
    val currentChapter: TextChapter?
    val nextChapter: TextChapter?
    val previousChapter: TextChapter?
    var pageIndex: Int
    fun isScrollMode(): Boolean
    fun hasNextChapter(): Boolean
    fun hasPreviousChapter(): Boolean
    fun loadNextChapter()
    fun loadPreviousChapter()
}
