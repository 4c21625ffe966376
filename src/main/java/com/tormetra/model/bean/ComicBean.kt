package com.tormetra.model.bean

import com.tormetra.model.type.ComicType
import java.io.Serializable

/**
 * A comic (one volume or chapter of a series). The constructor takes what the download jobs know;
 * the rest is filled by the mappers.
 */
class ComicBean(
    var comicId: Int = -1,
    var seriesHash: String = "",
    var coverFullUrl: String = "",
    var name: String = "",
    var series: String = "",
    var chapter: Int = -1,
    var pages: Int = 0,
    var type: ComicType = ComicType.RECOMMEND
) : Serializable {

    var coverUrl: String = ""

    var author = ArrayList<String>(0)

    var tagList = ArrayList<String>(0)

    var season: Int = -1

    var volume: Int = -1

    var maxChapter: Int = -1

    var maxVolume: Int = -1

    var seriesStamp: Boolean = false

    var seriesNumber: Int = -1

    var viewCount: Int = 0

    var isFavorite: Boolean = false

    var isLocked: Boolean = false

    var isLastRead: Boolean = false

    /** Null when the server does not say whether the series has ended. */
    var isEnd: Boolean? = null

    var isVipTag: Boolean = false

    var isNewTag: Boolean = false

    var lastPage: Int = 0

    var rating: Float = 0f

    var personalRating: Int = 0

    var collectCount: Int = 0

    var replyCount: Int = 0

    var openTime: Long = 0

    var updateTime: Long = 0
}
