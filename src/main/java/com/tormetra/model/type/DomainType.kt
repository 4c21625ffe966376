package com.tormetra.model.type

/**
 * value is the Koin property key holding the type's domain; headerValue goes in the "x-method"
 * header of a speed probe. Ordinals are read by DomainSpeedTester, so the order stays.
 */
enum class DomainType(val value: String, val headerValue: String) {
    API_DATA("api_data_domain", "api"),
    API_COMIC("api_comic_domain", "comic"),
    API_FICTION("api_fiction_domain", "fiction"),
    API_IMG("api_img_domain", "img"),
    API_STREAM("api_stream_domain", "stream")
}
