package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 上傳小說閱讀紀錄; record is the progress in percent, updateTime is yyyy-MM-dd HH:mm:ss.
 */
class FictionRecordBody : Serializable {

    @SerializedName("records")
    val records = ArrayList<FictionRecord>()

    data class FictionRecord(@SerializedName("id") val id: Int,
                             @SerializedName("percent") val record: Float,
                             @SerializedName("updated_at") val updateTime: String) : Serializable
}
