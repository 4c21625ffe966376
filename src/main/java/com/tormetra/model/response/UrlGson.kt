package com.tormetra.model.response

/**
 * One host of the CDN host list; hostUrl is its "tsurl", default its "novip".
 */
class UrlGson {
    var url: String = ""
    var status: Int = 0
    var referer: String = ""
    var chain: String = ""
    var hostUrl: String = ""
    var encrypt: Boolean = false
    var name: String = ""
    var default: Boolean = false
    var delay: Float = 0f
}
