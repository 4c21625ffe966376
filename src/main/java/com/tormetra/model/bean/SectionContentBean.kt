package com.tormetra.model.bean

import androidx.annotation.ColorRes

/**
 * How a home section lays out its content: spans in a grid of 6 and which header parts show.
 */
class SectionContentBean {

    var spanSize: Int = 2

    var rowSpanSize: Int = 6

    var contentSize: Int = 6

    var isRankSection: Boolean = false

    var isHorizontalScroll: Boolean = false

    var showSectionDivider: Boolean = false

    @ColorRes
    var sectionDividerColor: Int = 0

    var showMoreButton: Boolean = true

    var showHeadMoreButton: Boolean = false

    var showRefreshButton: Boolean = false
}
