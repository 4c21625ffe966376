package com.tormetra.model.bean

import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.ImageViewType

/**
 * A section of the anime home as the server lists it; tag is "new", "series", "recommend" or
 * empty.
 */
class AnimateSectionBean {

    var type: AnimateType = AnimateType.RECOMMEND

    var tag: String = ""

    var title: String = ""

    var imageViewType: ImageViewType = ImageViewType.PORTRAIT

    var firstIsLarge: Boolean = false

    var list: ArrayList<AnimateBean> = ArrayList(0)
}
