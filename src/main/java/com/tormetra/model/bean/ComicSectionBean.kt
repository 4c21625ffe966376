package com.tormetra.model.bean

import com.tormetra.model.type.ComicType
import com.tormetra.model.type.ImageViewType

/**
 * A section of the comic home as the server lists it; tag is "new", "recommend", "end" or empty.
 */
class ComicSectionBean {

    var type: ComicType = ComicType.RECOMMEND

    var tag: String = ""

    var title: String = ""

    var imageViewType: ImageViewType = ImageViewType.PORTRAIT

    var list: ArrayList<ComicBean> = ArrayList(0)
}
