/*
 * Wraps an AdBean as a list item; its view type and span size go to BaseEntity, defaulting to
 * TYPE_COVER_ADS (1) and a span of 1.
 */
package com.tormetra.model.entity

import com.tormetra.model.bean.AdBean

class AdEntity(
    val bean: AdBean,
    type: Int = TYPE_COVER_ADS,
    spanSize: Int = SPAN_NORMAL
) : BaseEntity(type, spanSize) {
    companion object {
        const val SPAN_NORMAL = 1

        const val TYPE_COVER_ADS = 1
        const val TYPE_COVER_COMIC = 2
    }
}
