/*
 * Gson writes the comic reading records under "records"; each entry carries the comic id, series
 * hash key, last page and update time.
 */
package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 上傳漫畫閱讀紀錄; updatedAt is yyyy-MM-dd HH:mm:ss.
 */
class RecordBody : Serializable {

    @SerializedName("records")
    val records = ArrayList<ComicRecordBody>()

    /**
     * comicId is sent as "id" and seriesHash as "series_hash_key", so the Kotlin names differ from
     * the JSON keys.
     */
    data class ComicRecordBody(@SerializedName("id") val comicId: Int,
                               @SerializedName("series_hash_key") val seriesHash: String,
                               @SerializedName("last_page") val lastPage: Int,
                               @SerializedName("updated_at") val updatedAt: String) : Serializable
}
