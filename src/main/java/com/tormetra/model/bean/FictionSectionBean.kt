package com.tormetra.model.bean

import com.tormetra.model.type.ImageViewType

/**
 * A section of the fiction home as the server lists it.
 */
class FictionSectionBean {

    var type: FictionTypeBean = FictionTypeBean()

    var tag: String = ""

    var title: String = ""

    var imageViewType: ImageViewType = ImageViewType.FICTION_LAND3

    var list: ArrayList<FictionBean> = ArrayList(0)
}
