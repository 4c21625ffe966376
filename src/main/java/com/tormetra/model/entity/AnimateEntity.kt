/*
 * Wraps an AnimateBean as a list item with a like flag; BaseEntity copies the type and span once
 * at construction, so later changes to spanSize do not reach itemSpanSize.
 */
package com.tormetra.model.entity

import com.tormetra.model.bean.AnimateBean

class AnimateEntity(
    val bean: AnimateBean,
    var isShowLike: Boolean = true,
    type: Int = TYPE_COVER_PORT,
    var spanSize: Int = SPAN_NORMAL
) : BaseEntity(type, spanSize) {
    companion object {
        const val SPAN_NORMAL = 1
        /**
         * This has the same value as SPAN_NORMAL, so choosing it still gives a span of 1.
         */
        const val SPAN_LIST = 1
        const val SPAN_COLLECT_LIST = 2

        const val TYPE_COVER_LAND = 1
        const val TYPE_COVER_LAND_LARGE = 2
        const val TYPE_COVER_PORT = 3
        const val TYPE_COVER_RANK = 4
        const val TYPE_COVER_TOP_RANK = 5

        const val TYPE_COVER_LIST = 6

        const val TYPE_COVER_HISTORY = 7
    }
}
