/*
 * Wraps a FictionBean as a list item with a like flag; the cover type (default TYPE_COVER_LAND1,
 * 1) and span become BaseEntity's itemType and itemSpanSize at construction and do not follow
 * later changes to spanSize.
 */
package com.tormetra.model.entity

import com.tormetra.model.bean.FictionBean

class FictionEntity(
    val bean: FictionBean,
    var isShowLike: Boolean = true,
    type: Int = TYPE_COVER_LAND1,
    var spanSize: Int = SPAN_NORMAL
) : BaseEntity(type, spanSize) {
    companion object {
        const val SPAN_NORMAL = 1
        const val SPAN_LIST = 2

        const val TYPE_COVER_LAND1 = 1
        const val TYPE_COVER_LAND2 = 2
        const val TYPE_COVER_LAND3 = 3
        const val TYPE_COVER_LAND4 = 4
        const val TYPE_COVER_RANK1 = 5
        const val TYPE_COVER_RANK2 = 6
    }
}
