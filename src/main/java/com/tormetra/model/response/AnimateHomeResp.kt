package com.tormetra.model.response

import serialization.JsonName

data class AnimateHomeResp(
    @field:JsonName("success") val success: Success?,
) {
    /**
     * Only banner and new are non-nullable. Every other section may be absent, so callers must
     * handle null lists and objects.
     */
    data class Success(
        @field:JsonName("banner") val banner: List<Banner>,
        @field:JsonName("continued") val continued: VideoIntroResp.Data?,
        @field:JsonName("new") val new: New,
        @field:JsonName("theme") val theme: List<Theme>?,
        @field:JsonName("category") val category: List<Category>?,
        @field:JsonName("type") val type: List<Type>?,
        @field:JsonName("ranking") val ranking: Ranking?,
        @field:JsonName("history") val history: List<VideoIntroResp.Data>?,
    )

    data class Banner(
        @field:JsonName("name") val name: String,
        @field:JsonName("img") val img: String,
        @field:JsonName("src") val src: String,
        @field:JsonName("destn") val destn: String,
        @field:JsonName("method") val method: String,
    )

    /**
     * The third property needs backticks because its name starts with a digit. The JSON keys
     * differ from the Kotlin names, so the key strings must match the server exactly.
     */
    data class New(
        @field:JsonName("lofan_data") val softcoreData: List<VideoIntroResp.Data>?,
        @field:JsonName("lifan_data") val hardcoreData: List<VideoIntroResp.Data>?,
        @field:JsonName("3d_data") val `3dData`: List<VideoIntroResp.Data>?,
    )

    data class Theme(
        @field:JsonName("theme_id") val id: Int,
        @field:JsonName("title") val title: String,
        @field:JsonName("data") val data: List<VideoIntroResp.Data>,
    )

    data class Category(
        @field:JsonName("category_id") val id: Int,
        @field:JsonName("title") val title: String,
        @field:JsonName("image") val image: String?,
    )

    data class Type(
        @field:JsonName("info") val info: Info,
        @field:JsonName("data") val data: List<VideoIntroResp.Data>,
    ) {
        data class Info(
            @field:JsonName("name") val name: String,
            @field:JsonName("type") val type: Int,
        )
    }

    data class Ranking(
        @field:JsonName("daily_ranking") val daily: List<VideoIntroResp.Data>?,
        @field:JsonName("monthly_ranking") val monthly: List<VideoIntroResp.Data>?,
        @field:JsonName("favorite_ranking") val favorite: List<VideoIntroResp.Data>?,
        @field:JsonName("total_ranking") val total: List<VideoIntroResp.Data>?,
    )
}
