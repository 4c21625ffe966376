package com.tormetra.model.bean

import kotlinx.serialization.Serializable

/**
 * One ad of an ad mode (cpi, cpm, cps, mr, ow) as the server sends it; also kept in the ad
 * DataStore. ad_type is an AdType value; limit is the interval, in minutes, of timed ads (in chapters read, of
 * the reader's block ads, which may be a video and hold the reader for countdown seconds).
 */
@Serializable
data class AdModeDataBean(
    val ad_id: Int = 0,
    val ad_type: Int = 0,
    val title: String? = null,
    val ad_img: String? = null,
    val link: String? = null,
    val sdk_id: String? = null,
    val limit: Int? = null,
    val package_name: String? = null,
    val app_name: String? = null,
    val app_icon: String? = null,
    val countdown: Int? = null,
    val adVideo: String? = null
) : java.io.Serializable
