package com.tormetra.model.response

import s7.b_2

/**
 * success is nullable, so callers must handle a response that carries no home sections at all.
 */
data class FictionHomeResp(
    @b_2("success") val success: Success?
) {
    /**
     * Only banner and new are non-null here; continued, category, ranking and theme may be absent
     * and need null checks.
     */
    data class Success(
        @b_2("banner") val banner: List<Banner>,
        @b_2("continued") val continued: Data?,
        @b_2("new") val new: New,
        @b_2("category") val category: List<Category>?,
        @b_2("ranking") val ranking: Ranking?,
        @b_2("theme") val theme: List<Theme>?
    )

    data class Banner(
        @b_2("name") val name: String,
        @b_2("img") val img: String,
        @b_2("src") val src: String,
        @b_2("destn") val destn: String,
        @b_2("method") val method: String
    )

    data class New(
        @b_2("data") val data: List<Data>,
        @b_2("lastPage") val lastPage: Int,
        @b_2("total") val total: Int
    )

    data class Category(
        @b_2("category_id") val id: Int,
        @b_2("title") val title: String,
        @b_2("image") val image: String?
    )

    /**
     * Each ranking period can be null independently, so check every list on its own.
     */
    data class Ranking(
        @b_2("daily_ranking") val daily: List<Data>?,
        @b_2("monthly_ranking") val monthly: List<Data>?,
        @b_2("favorite_ranking") val favorite: List<Data>?,
        @b_2("total_ranking") val total: List<Data>?,
    )

    data class Theme(
        @b_2("theme_id") val id: Int,
        @b_2("title") val title: String,
        @b_2("data") val data: List<Data>
    )

    /**
     * One item shape serves continued, new, ranking and theme. Fields are var, so items can change
     * after parsing. openAt defaults to an empty string when built without one.
     */
    data class Data(
        @b_2("id") var id: Int,
        @b_2("type") var type: Int,
        @b_2("title") var name: String,
        @b_2("tag") var tags: List<String>,
        @b_2("desc") var description: String,
        @b_2("filepath") var file: String,
        @b_2("filepath_tw") var fileTw: String,
        @b_2("view_count") var views: Int,
        @b_2("favorite_stamp") var likeStamp: String,
        @b_2("history_stamp") var historyStamp: String?,
        @b_2("percent") var record: Float?,
        @b_2("opened_at") var openAt: String = "",
        @b_2("updated_at") var updateTime: String
    )
}
