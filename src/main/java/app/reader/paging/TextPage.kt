/*
 * Holds one page's text and its place in the chapter and the book. Equality and hash cover all six
 * fields, including the mutable ones, so changing text or pageSize alters both.
 */
package app.reader.paging

class TextPage(
    val index: Int,
    var text: CharSequence,
    val title: String,
    var pageSize: Int,
    var chapterSize: Int,
    var chapterIndex: Int
) {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is TextPage && index == other.index
                && text == other.text && title == other.title
                && pageSize == other.pageSize
                && chapterSize == other.chapterSize
                && chapterIndex == other.chapterIndex)
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + text.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + pageSize
        result = 31 * result + chapterSize
        result = 31 * result + chapterIndex
        return result
    }

    override fun toString(): String =
        "TextPage(index=$index, text=$text, title=$title, pageSize=$pageSize, chapterSize=$chapterSize, chapterIndex=$chapterIndex)"
}
