/*
 * Maps a JSON response into nested immutable data classes through Gson: one top-level success
 * object holds four lists, all of the same entry type. Each SerializedName uses the field use-site
 * target so it lands on the backing field, which is where Gson reads it. Gson sets fields by
 * reflection, so the Kotlin non-null types are not checked during parsing.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

/**
 * success is nullable, so callers must handle a response in which that key is absent.
 */
data class VideoIntroResp(
    @field:SerializedName("success") val success: Success?
) {

    /**
     * Only summary is declared non-null; the other three lists stay null when their keys are
     * missing, rather than becoming empty.
     */
    data class Success(
        @field:SerializedName("summary") val summary: List<Data>,
        @field:SerializedName("directory") val directory: List<Data>?,
        @field:SerializedName("samelike") val samelike: List<Data>?,
        @field:SerializedName("samelike2") val samelike2: List<Data>?
    )

    /**
     * Only id, avkey, name and seriesNumber are declared non-null; every other entry field may be
     * absent.
     */
    data class Data(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("avkey") val avkey: String,
        @field:SerializedName("series_hash_key") val hashkey: String?,
        @field:SerializedName("coverpath") val coverpath: String?,
        @field:SerializedName("duration") val duration: String?,
        @field:SerializedName("ep") val ep: Int?,
        @field:SerializedName("favorite_stamp") val favoriteStamp: String?,
        @field:SerializedName("media") val media: Media?,
        @field:SerializedName("name") val name: String,
        @field:SerializedName("opened_at") val openedAt: String?,
        @field:SerializedName("progress") val progress: Float?,
        @field:SerializedName("publisher") val publisher: String?,
        @field:SerializedName("season") val season: Int?,
        @field:SerializedName("series") val series: String?,
        @field:SerializedName("series_number") val seriesNumber: Int,
        @field:SerializedName("studio") val studio: String?,
        @field:SerializedName("tag") val tag: List<String>?,
        @field:SerializedName("thumbpath") val thumbpath: String?,
        @field:SerializedName("type") val type: Int?,
        @field:SerializedName("max_ep") val maxEpisode: Int?,
        @field:SerializedName("end") val end: String?,
        @field:SerializedName("series_stamp") val seriesStamp: String?,
        @field:SerializedName("collect_count") val collectCount: Int?,
        @field:SerializedName("rating") val rating: Float?,
        @field:SerializedName("personal_rate") val personalRate: Int?,
        @field:SerializedName("updated_at") val updatedAt: String?,
        @field:SerializedName("view_count") val viewCount: Int?,
        @field:SerializedName("replies") val replies: Int?
    ) {

        // These JSON keys begin with digits, which Kotlin identifiers cannot, so the properties
        // take an x prefix and the annotations keep the original keys.
        data class Media(
            @field:SerializedName("intro") val intro: String?,
            @field:SerializedName("240") val x240: String?,
            @field:SerializedName("720") val x720: String?
        )
    }
}
