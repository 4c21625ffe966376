package com.tormetra.model.bean

import com.tormetra.model.type.DomainType
import com.tormetra.model.type.UrlType

/**
 * One host of a domain type, as the CDN host list gives it.
 */
data class DomainBean(val type: DomainType) {

    var urlType: UrlType = UrlType.NORMAL

    var url: String = ""

    var status: Int = 0

    var referer: String = ""

    var chain: String = ""

    var hostUrl: String = ""

    var name: String = ""

    var encrypt: Boolean = false

    var delay: Float = 0f
}
