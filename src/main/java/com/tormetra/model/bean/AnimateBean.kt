/*
 * Serializable holder for one anime's data, which callers fill through mutable properties that
 * start at placeholder values such as -1, empty strings and false. Only _id is a constructor
 * parameter, so the generated equals, hashCode and copy consider _id alone and ignore every
 * property set later.
 */
package com.tormetra.model.bean

import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.MediaType

import java.io.Serializable

data class AnimateBean(
    val _id: Int = -1
) : Serializable {

    var isRecord: Boolean = false

    var isFavorite: Boolean = false

    var isLast: Boolean = false

    var isNewUpdate: Boolean = false

    var updateTime: Long = 0

    var id: Int = -1

    var key: String = ""

    var name: String = ""

    var studio: String = ""

    var publisher: String = ""

    var series: String = ""

    var tagList = ArrayList<String>(0)

    var length: String = ""

    var thumpUrl: String = ""

    var coverUrl: String = ""

    var season: Int = -1

    var episode: Int = -1

    var viewCount: Int = -1

    var type: AnimateType = AnimateType.RECOMMEND

    /**
     * The map is keyed by media type, and the default is an empty HashMap, which can be
     * serialized.
     */
    var mediaUrl: Map<MediaType, String> = hashMapOf()

    var hashKey: String = ""

    var seriesNum: Int = -1

    var maxEpisode: Int = -1

    /** Null when the server does not say whether the anime is a series or has ended. */
    var isSeries: Boolean? = null

    var isEnd: Boolean? = null

    var rating: Float = 0f

    var personalRating: Int = 0

    var collectCount: Int = 0

    var replyCount: Int = 0

}
