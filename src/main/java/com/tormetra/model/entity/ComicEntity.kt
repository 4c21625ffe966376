/*
 * Wraps a ComicBean as a list item; coverType and spanSize are passed to BaseEntity only when the
 * object is built, so reassigning them later leaves itemType and itemSpanSize unchanged.
 */
package com.tormetra.model.entity

import com.tormetra.model.bean.ComicBean

class ComicEntity(
    val bean: ComicBean,
    var coverType: Int = TYPE_COVER_PORT,
    var spanSize: Int = SPAN_NORMAL,
    var isShowLikeButton: Boolean = true
) : BaseEntity(coverType, spanSize) {
    companion object {
        const val SPAN_NORMAL = 1
        /**
         * SPAN_LIST gives an item span of 3, against 1 for SPAN_NORMAL.
         */
        const val SPAN_LIST = 3

        const val TYPE_COVER_LAND = 1
        const val TYPE_COVER_PORT = 2
        const val TYPE_COVER_PORT_SMALL = 3
        const val TYPE_COVER_SQUARE = 4
        const val TYPE_COVER_RANK = 5
        const val TYPE_COVER_TOP_RANK = 6
        const val TYPE_COVER_HANMAN_RANK = 7

        const val TYPE_COVER_SERIES = 8
        const val TYPE_COVER_READER_SERIES = 9

        const val TYPE_COVER_COMMON = 16
        const val TYPE_COVER_COMMON_SMALL = 17

        const val TYPE_COVER_PORT_COLLECT = 18

        const val TYPE_COVER_HISTORY_LIST = 19

        const val TYPE_COVER_SERIAL = 20
    }
}
