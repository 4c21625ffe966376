package reader

import java.io.Serializable

/**
 * One page of a chapter: its 1-based index and image url. An ad page has type TYPE_AD_PIC and
 * opens link; isLocal marks a page read from a downloaded file.
 */
class ChapterImage(val index: Int, val url: String?) : Serializable {

    var comicId: Int = 0

    var type: Int = TYPE_AD_NULL

    var link: String? = null

    var isLocal: Boolean = false

    companion object {
        const val TYPE_AD_NULL = 0
        const val TYPE_AD_PIC = 2
    }
}
