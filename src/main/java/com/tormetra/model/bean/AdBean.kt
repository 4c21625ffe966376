package com.tormetra.model.bean

import java.io.Serializable

/**
 * An ad image and the address it opens.
 */
class AdBean : Serializable {

    var title: String = ""

    var coverUrl: String = ""

    var adsUrl: String = ""
}
