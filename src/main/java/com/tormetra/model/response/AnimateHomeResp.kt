/*
 * Describes the JSON body of a home-feed response so Gson can turn it into Kotlin objects.
 * Everything sits under one success object, whose sections are banners, a continue entry, new
 * releases, themes, categories, types, rankings and history. Most sections hold lists of
 * VideoIntroResp.Data, so all of them share one item shape.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

/**
 * Success is nullable, so callers must check it before reading any section.
 */
data class AnimateHomeResp(
    @field:SerializedName("success") val success: Success?,
) {
    /**
     * Gson fills fields by reflection rather than through this constructor, so properties typed
     * non-null, like banner and new, can still hold null when the key is missing.
     */
    data class Success(
        @field:SerializedName("banner") val banner: List<Banner>,
        @field:SerializedName("continued") val continued: VideoIntroResp.Data?,
        @field:SerializedName("new") val new: New,
        @field:SerializedName("theme") val theme: List<Theme>?,
        @field:SerializedName("category") val category: List<Category>?,
        @field:SerializedName("type") val type: List<Type>?,
        @field:SerializedName("ranking") val ranking: Ranking?,
        @field:SerializedName("history") val history: List<VideoIntroResp.Data>?,
    )

    data class Banner(
        @field:SerializedName("name") val name: String,
        @field:SerializedName("img") val img: String,
        @field:SerializedName("src") val src: String,
        @field:SerializedName("destn") val destn: String,
        @field:SerializedName("method") val method: String,
    )

    /**
     * Each property takes its JSON key from SerializedName, so renaming a property here leaves
     * parsing unchanged.
     */
    data class New(
        @field:SerializedName("lofan_data") val softcoreData: List<VideoIntroResp.Data>?,
        @field:SerializedName("lifan_data") val hardcoreData: List<VideoIntroResp.Data>?,
        @field:SerializedName("3d_data") val `3dData`: List<VideoIntroResp.Data>?,
    )

    data class Theme(
        @field:SerializedName("theme_id") val id: Int,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("data") val data: List<VideoIntroResp.Data>,
    )

    data class Category(
        @field:SerializedName("category_id") val id: Int,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("image") val image: String?,
    )

    /**
     * Info carries the group's name and an integer type next to its list of items.
     */
    data class Type(
        @field:SerializedName("info") val info: Info,
        @field:SerializedName("data") val data: List<VideoIntroResp.Data>,
    ) {
        data class Info(
            @field:SerializedName("name") val name: String,
            @field:SerializedName("type") val type: Int,
        )
    }

    /**
     * Each ranking list may be absent on its own, so callers check each list, not just the Ranking
     * object.
     */
    data class Ranking(
        @field:SerializedName("daily_ranking") val daily: List<VideoIntroResp.Data>?,
        @field:SerializedName("monthly_ranking") val monthly: List<VideoIntroResp.Data>?,
        @field:SerializedName("favorite_ranking") val favorite: List<VideoIntroResp.Data>?,
        @field:SerializedName("total_ranking") val total: List<VideoIntroResp.Data>?,
    )
}
