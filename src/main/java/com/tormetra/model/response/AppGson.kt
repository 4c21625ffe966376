package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 平台版本資訊: whether this version is allowed, the latest one, the update notes and the
 * download links.
 */
class AppGson : Serializable {
    @SerializedName("allow")
    var allow: Boolean = true
    @SerializedName("latest_version")
    var latest_version: String = ""
    @SerializedName("version")
    var version: List<String> = listOf()
    @SerializedName("update_details")
    var update_detail: List<String> = listOf()
    @SerializedName("download")
    var download: String = ""
    @SerializedName("downloads")
    var downloads: List<String> = listOf()
    @SerializedName("escape_share")
    var share_devices: List<String> = listOf()
}
