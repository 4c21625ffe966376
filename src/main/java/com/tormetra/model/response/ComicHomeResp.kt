package com.tormetra.model.response

import s7.b_2

/**
 * success is nullable, so callers must handle a response without a Success body before reading any
 * section.
 */
data class ComicHomeResp(
    @b_2("success")
    val success: Success?
) {
    /**
     * Only banner and new are non-null here; continued, theme, category, type and ranking may be
     * null and need checks. continued holds a single Data item, not a list.
     */
    data class Success(
        @b_2("banner")
        val banner: List<Banner>,
        @b_2("continued")
        val continued: Data?,
        @b_2("new")
        val new: New,
        @b_2("theme")
        val theme: List<Theme>?,
        @b_2("category")
        val category: List<Category>?,
        @b_2("type")
        val type: List<Type>?,
        @b_2("ranking")
        val ranking: Ranking?
    )

    data class Banner(
        @b_2("name")
        val name: String,
        @b_2("img")
        val img: String,
        @b_2("src")
        val src: String,
        @b_2("destn")
        val destn: String,
        @b_2("method")
        val method: String
    )

    /**
     * lastPage and total are non-null Ints on the list itself, unlike the nullable lastPage
     * carried on each Data item.
     */
    data class New(
        @b_2("data")
        val data: List<Data>,
        @b_2("lastPage")
        val lastPage: Int,
        @b_2("total")
        val total: Int
    )

    /**
     * All four ranking lists reuse Data, so each entry has the same shape as items in new, theme
     * and type.
     */
    data class Ranking(
        @b_2("daily_ranking")
        val daily: List<Data>,
        @b_2("monthly_ranking")
        val monthly: List<Data>,
        @b_2("favorite_ranking")
        val favorite: List<Data>,
        @b_2("total_ranking")
        val total: List<Data>
    )

    data class Type(
        @b_2("data")
        val data: List<Data>,
        @b_2("info")
        val info: Info
    ) {
        data class Info(
            @b_2("name")
            val name: String,
            @b_2("type")
            val type: Int
        )
    }

    data class Theme(
        @b_2("theme_id")
        val id: Int,
        @b_2("title")
        val title: String,
        @b_2("data")
        val data: List<Data>
    )

    /**
     * image is nullable, unlike the cover paths on Data.
     */
    data class Category(
        @b_2("category_id")
        val id: Int,
        @b_2("title")
        val title: String,
        @b_2("image")
        val image: String?
    )

    /**
     * Data is shared by every section. vipOnly, latest and end are Strings, so compare them as
     * text.
     */
    data class Data(
        @b_2("id")
        val id: Int,
        @b_2("series_hash_key")
        val seriesHashKey: String,
        @b_2("name")
        val name: String,
        @b_2("series")
        val series: String?,
        @b_2("cover_path")
        val coverPath: String,
        @b_2("full_cover_path")
        val fullCoverPath: String,
        @b_2("author")
        val author: List<String>?,
        @b_2("tag")
        val tag: List<String>?,
        @b_2("type")
        val type: Int,
        @b_2("season")
        val season: Int?,
        @b_2("chapter")
        val chapter: Int?,
        @b_2("volume")
        val volume: Int?,
        @b_2("max_chapter")
        val maxChapter: Int?,
        @b_2("max_volume")
        val maxVolume: Int?,
        @b_2("pages")
        val pages: Int,
        @b_2("series_stamp")
        val seriesStamp: String,
        @b_2("series_number")
        val seriesNumber: Int?,
        @b_2("view_count")
        val viewCount: Int,
        @b_2("end")
        val end: String?,
        @b_2("latest")
        val latest: String,
        @b_2("favorite_stamp")
        val favoriteStamp: String,
        @b_2("lock_stamp")
        val lockStamp: String?,
        @b_2("last_stamp")
        val lastStamp: String?,
        @b_2("vip_only")
        val vipOnly: String,
        @b_2("last_page")
        val lastPage: Int?,
        @b_2("opened_at")
        val openedAt: String?,
        @b_2("updated_at")
        val updatedAt: String?,
        @b_2("rating")
        val rating: Float?,
        @b_2("personal_rate")
        val personalRate: Int?,
        @b_2("collect_count")
        val collectCount: Int?,
        @b_2("replies")
        val replies: Int?
    )
}
