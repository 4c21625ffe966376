package com.tormetra.model.bean

import java.io.Serializable

/**
 * A fiction (novel). content and contentTw are the paths of its text in simplified and
 * traditional Chinese; record is the reading progress in percent.
 */
class FictionBean : Serializable {

    var id: Int = -1

    var type: Int = -1

    var name: String = ""

    var tag = ArrayList<String>(0)

    var desc: String = ""

    var content: String = ""

    var contentTw: String = ""

    var views: Int = 0

    var isFavorite: Boolean = false

    var isRecord: Boolean = false

    var record: Float = 0f

    var isNewUpdate: Boolean = false

    var updateTime: Long = 0
}
