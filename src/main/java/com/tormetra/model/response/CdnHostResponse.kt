package com.tormetra.model.response

/**
 * The CDN host list, by domain type.
 */
class CdnHostResponse {
    var api: List<UrlGson> = listOf()
    var comic: List<UrlGson> = listOf()
    var fiction: List<UrlGson> = listOf()
    var img: List<UrlGson> = listOf()
    var stream: List<UrlGson> = listOf()
}
