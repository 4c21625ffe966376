package com.tormetra.model.response

import java.io.Serializable

/**
 * 公告: the left button is negativeButton and the right one positiveButton; event and extend are
 * what the positive button does.
 */
class AnnounceResponse : Serializable {
    var title: String = ""
    var subTitle: String = ""
    var message: String = ""
    var negativeButton: String = ""
    var positiveButton: String = ""
    var extend: String = ""
    var event: Int = 0
}
