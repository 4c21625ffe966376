/*
 * Gson model of a fiction home-screen response: one optional success object holds banners, a
 * single continued item, a page of new items, categories, ranking lists and themes. Most item
 * entries share the Data shape. Gson fills fields by the SerializedName keys rather than the
 * Kotlin names, and it does not enforce Kotlin's non-null types, so a missing key can still leave
 * a non-null field null at runtime.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

data class FictionHomeResp(
    @SerializedName("success") val success: Success?
) {
    /**
     * continued is a single Data rather than a list, and the fields typed nullable may be absent
     * from the JSON.
     */
    data class Success(
        @SerializedName("banner") val banner: List<Banner>,
        @SerializedName("continued") val continued: Data?,
        @SerializedName("new") val new: New,
        @SerializedName("category") val category: List<Category>?,
        @SerializedName("ranking") val ranking: Ranking?,
        @SerializedName("theme") val theme: List<Theme>?
    )

    data class Banner(
        @SerializedName("name") val name: String,
        @SerializedName("img") val img: String,
        @SerializedName("src") val src: String,
        @SerializedName("destn") val destn: String,
        @SerializedName("method") val method: String
    )

    /**
     * lastPage and total are counts sent alongside this single list of items.
     */
    data class New(
        @SerializedName("data") val data: List<Data>,
        @SerializedName("lastPage") val lastPage: Int,
        @SerializedName("total") val total: Int
    )

    data class Category(
        @SerializedName("category_id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("image") val image: String?
    )

    /**
     * Each of the four ranking lists is nullable on its own, so any one of them can be missing
     * while the others are present.
     */
    data class Ranking(
        @SerializedName("daily_ranking") val daily: List<Data>?,
        @SerializedName("monthly_ranking") val monthly: List<Data>?,
        @SerializedName("favorite_ranking") val favorite: List<Data>?,
        @SerializedName("total_ranking") val total: List<Data>?,
    )

    data class Theme(
        @SerializedName("theme_id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("data") val data: List<Data>
    )

    /**
     * The JSON key title maps to name and percent maps to record. Every field is a var, so it can
     * be reassigned after parsing. Data has no no-arg constructor, so Gson may build it without
     * running the constructor; in that case the "" default for openAt is not applied when
     * opened_at is missing.
     */
    data class Data(
        @SerializedName("id") var id: Int,
        @SerializedName("type") var type: Int,
        @SerializedName("title") var name: String,
        @SerializedName("tag") var tags: List<String>,
        @SerializedName("desc") var description: String,
        @SerializedName("filepath") var file: String,
        @SerializedName("filepath_tw") var fileTw: String,
        @SerializedName("view_count") var views: Int,
        @SerializedName("favorite_stamp") var likeStamp: String,
        @SerializedName("history_stamp") var historyStamp: String?,
        @SerializedName("percent") var record: Float?,
        @SerializedName("opened_at") var openAt: String = "",
        @SerializedName("updated_at") var updateTime: String
    )
}
