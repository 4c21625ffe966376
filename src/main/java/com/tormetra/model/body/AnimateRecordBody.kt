/*
 * Gson writes the anime viewing records as one JSON array under the "records" key.
 */
package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 上傳動畫觀看紀錄; updateTime is yyyy-MM-dd HH:mm:ss.
 */
class AnimateRecordBody : Serializable {

    @SerializedName("records")
    val records = ArrayList<AnimateRecord>()

    /**
     * Gson by default leaves out null fields, so a record with no progress is sent without a
     * "progress" key.
     */
    data class AnimateRecord(@SerializedName("id") val id: Int,
                             @SerializedName("progress") val progress: Int? = null,
                             @SerializedName("updated_at") val updateTime: String) : Serializable
}
