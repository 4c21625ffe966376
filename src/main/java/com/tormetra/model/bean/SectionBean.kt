package com.tormetra.model.bean

import androidx.annotation.DrawableRes

/**
 * A home section as the old home presenters show it: its position, header and items.
 */
class SectionBean<T>(val position: Int) {

    var title: String = ""

    @DrawableRes
    var icon: Int = 0

    var isShowTitleRefresh: Boolean = true

    var list: ArrayList<T> = ArrayList(0)

    var listSize: Int = 0
}
