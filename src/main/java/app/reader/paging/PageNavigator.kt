/*
 * Answers page-turn questions by reading a ChapterSource and keeps no state of its own. In paged
 * mode it steps through the current chapter's pages and crosses into the neighbouring chapter at
 * either end. In scroll mode each chapter counts as a single page, so only the chapter neighbours
 * matter.
 */
package app.reader.paging

class PageNavigator(private val dataSource: ChapterSource) {
    /**
     * 是否存在下一页
     */
    fun hasNextPage(): Boolean {
        return if (dataSource.isScrollMode()) {
            dataSource.hasNextChapter()
        } else {
            // With no current chapter the elvis gives true; otherwise, for example, 3 pages with
            // pageIndex 1 gives 1 < 2, so a page follows.
            dataSource.hasNextChapter() ||
                dataSource.currentChapter?.let { chapter ->
                    dataSource.pageIndex < chapter.pages.size - 1
                } ?: true
        }
    }

    /**
     * 是否存在上一页
     */
    fun hasPreviousPage(): Boolean {
        return if (dataSource.isScrollMode()) {
            dataSource.hasPreviousChapter()
        } else {
            dataSource.hasPreviousChapter() || dataSource.pageIndex > 0
        }
    }

    /**
     * 获取下一页（可能是下一章的第一页，滚动模式下为下一章合并后的整页）
     */
    fun getNextPage(): TextPage? {
        return if (dataSource.isScrollMode()) {
            dataSource.nextChapter?.mergeAllPages()
        } else {
            if (dataSource.currentChapter?.let { chapter ->
                    dataSource.pageIndex < (chapter.getPageCount() - 1)
                } == true) {
                dataSource.currentChapter?.getPage(dataSource.pageIndex + 1)
            } else {
                // Reached on the last page or when no current chapter is loaded; getPage returns
                // null when the next chapter has no pages.
                dataSource.nextChapter?.getPage(0)
            }
        }
    }

    /**
     * 获取上一页（可能是上一章的最后一页，滚动模式下为上一章合并后的整页）
     */
    fun getPreviousPage(): TextPage? {
        return if (dataSource.isScrollMode()) {
            dataSource.previousChapter?.mergeAllPages()
        } else {
            if (dataSource.pageIndex > 0) {
                dataSource.currentChapter?.getPage(dataSource.pageIndex - 1)
            } else {
                // At page 0 this returns the previous chapter's last page, or null if that chapter
                // has no pages.
                dataSource.previousChapter?.let { chapter ->
                    if (chapter.pages.isEmpty()) null else chapter.pages.last()
                }
            }
        }
    }
}
