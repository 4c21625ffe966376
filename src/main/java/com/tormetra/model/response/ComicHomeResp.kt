/*
 * Describes the JSON body of a comic home-page response so that Gson can build Kotlin objects from
 * it. The top level holds one optional success section. Its fields model the banner, theme,
 * category, type and ranking blocks, and nearly every comic entry inside them uses the one shared
 * Data shape. Each @SerializedName gives the JSON key, so Kotlin names can differ from wire names.
 * The classes only hold the values that parsing fills in.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

/**
 * A null success means the body had no success key, or had it set to null, so callers must check
 * it before reading any section.
 */
data class ComicHomeResp(
    @SerializedName("success")
    val success: Success?
) {
    /**
     * Only continued, theme, category, type and ranking are typed nullable, so only these are
     * marked for callers to null-check. continued is a single Data entry, not a list.
     */
    data class Success(
        @SerializedName("banner")
        val banner: List<Banner>,
        @SerializedName("continued")
        val continued: Data?,
        @SerializedName("new")
        val new: New,
        @SerializedName("theme")
        val theme: List<Theme>?,
        @SerializedName("category")
        val category: List<Category>?,
        @SerializedName("type")
        val type: List<Type>?,
        @SerializedName("ranking")
        val ranking: Ranking?
    )

    /**
     * Holds the image and link strings of one banner.
     */
    data class Banner(
        @SerializedName("name")
        val name: String,
        @SerializedName("img")
        val img: String,
        @SerializedName("src")
        val src: String,
        @SerializedName("destn")
        val destn: String,
        @SerializedName("method")
        val method: String
    )

    /**
     * lastPage and total are plain counts that arrive alongside the first page of new entries in
     * data.
     */
    data class New(
        @SerializedName("data")
        val data: List<Data>,
        @SerializedName("lastPage")
        val lastPage: Int,
        @SerializedName("total")
        val total: Int
    )

    /**
     * Properties drop the _ranking suffix of their keys, for example daily_ranking becomes daily.
     * Here total is a list of entries, unlike the Int total in New.
     */
    data class Ranking(
        @SerializedName("daily_ranking")
        val daily: List<Data>,
        @SerializedName("monthly_ranking")
        val monthly: List<Data>,
        @SerializedName("favorite_ranking")
        val favorite: List<Data>,
        @SerializedName("total_ranking")
        val total: List<Data>
    )

    /**
     * Pairs a list of entries with an Info block that names the group and gives its numeric type.
     */
    data class Type(
        @SerializedName("data")
        val data: List<Data>,
        @SerializedName("info")
        val info: Info
    ) {
        data class Info(
            @SerializedName("name")
            val name: String,
            @SerializedName("type")
            val type: Int
        )
    }

    /**
     * theme_id is read into id.
     */
    data class Theme(
        @SerializedName("theme_id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("data")
        val data: List<Data>
    )

    /**
     * category_id is read into id. image is nullable because a category may come without one.
     */
    data class Category(
        @SerializedName("category_id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("image")
        val image: String?
    )

    /**
     * Shared entry shape for continued, New, Ranking, Type and Theme. Nullable fields are the ones
     * callers must null-check. Several stamp-like values, such as vipOnly and latest, stay raw
     * strings as received.
     */
    data class Data(
        @SerializedName("id")
        val id: Int,
        @SerializedName("series_hash_key")
        val seriesHashKey: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("series")
        val series: String?,
        @SerializedName("cover_path")
        val coverPath: String,
        @SerializedName("full_cover_path")
        val fullCoverPath: String,
        @SerializedName("author")
        val author: List<String>?,
        @SerializedName("tag")
        val tag: List<String>?,
        @SerializedName("type")
        val type: Int,
        @SerializedName("season")
        val season: Int?,
        @SerializedName("chapter")
        val chapter: Int?,
        @SerializedName("volume")
        val volume: Int?,
        @SerializedName("max_chapter")
        val maxChapter: Int?,
        @SerializedName("max_volume")
        val maxVolume: Int?,
        @SerializedName("pages")
        val pages: Int,
        @SerializedName("series_stamp")
        val seriesStamp: String,
        @SerializedName("series_number")
        val seriesNumber: Int?,
        @SerializedName("view_count")
        val viewCount: Int,
        @SerializedName("end")
        val end: String?,
        @SerializedName("latest")
        val latest: String,
        @SerializedName("favorite_stamp")
        val favoriteStamp: String,
        @SerializedName("lock_stamp")
        val lockStamp: String?,
        @SerializedName("last_stamp")
        val lastStamp: String?,
        @SerializedName("vip_only")
        val vipOnly: String,
        @SerializedName("last_page")
        val lastPage: Int?,
        @SerializedName("opened_at")
        val openedAt: String?,
        @SerializedName("updated_at")
        val updatedAt: String?,
        @SerializedName("rating")
        val rating: Float?,
        @SerializedName("personal_rate")
        val personalRate: Int?,
        @SerializedName("collect_count")
        val collectCount: Int?,
        @SerializedName("replies")
        val replies: Int?
    )
}
