package com.tormetra.model.response

import s7.b_2

/**
 * success is nullable, so every caller has to handle a response that carries no Success.
 */
data class VideoIntroResp(
    @field:b_2("success") val success: Success?
) {

    /**
     * Only summary is declared non-null. The directory, samelike and samelike2 lists are nullable
     * and need a null check before use.
     */
    data class Success(
        @field:b_2("summary") val summary: List<Data>,
        @field:b_2("directory") val directory: List<Data>?,
        @field:b_2("samelike") val samelike: List<Data>?,
        @field:b_2("samelike2") val samelike2: List<Data>?
    )

    /**
     * id, avkey, name and seriesNumber are the only non-null properties. Every other field may be
     * null.
     */
    data class Data(
        @field:b_2("id") val id: Int,
        @field:b_2("avkey") val avkey: String,
        @field:b_2("series_hash_key") val hashkey: String?,
        @field:b_2("coverpath") val coverpath: String?,
        @field:b_2("duration") val duration: String?,
        @field:b_2("ep") val ep: Int?,
        @field:b_2("favorite_stamp") val favoriteStamp: String?,
        @field:b_2("media") val media: Media?,
        @field:b_2("name") val name: String,
        @field:b_2("opened_at") val openedAt: String?,
        @field:b_2("progress") val progress: Float?,
        @field:b_2("publisher") val publisher: String?,
        @field:b_2("season") val season: Int?,
        @field:b_2("series") val series: String?,
        @field:b_2("series_number") val seriesNumber: Int,
        @field:b_2("studio") val studio: String?,
        @field:b_2("tag") val tag: List<String>?,
        @field:b_2("thumbpath") val thumbpath: String?,
        @field:b_2("type") val type: Int?,
        @field:b_2("max_ep") val maxEpisode: Int?,
        @field:b_2("end") val end: String?,
        @field:b_2("series_stamp") val seriesStamp: String?,
        @field:b_2("collect_count") val collectCount: Int?,
        @field:b_2("rating") val rating: Float?,
        @field:b_2("personal_rate") val personalRate: Int?,
        @field:b_2("updated_at") val updatedAt: String?,
        @field:b_2("view_count") val viewCount: Int?,
        @field:b_2("replies") val replies: Int?
    ) {

        // Kotlin identifiers cannot start with a digit, so the "240" and "720" entries use
        // x-prefixed property names.
        data class Media(
            @field:b_2("intro") val intro: String?,
            @field:b_2("240") val x240: String?,
            @field:b_2("720") val x720: String?
        )
    }
}
