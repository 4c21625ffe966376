/*
 * Gson models for comic list replies, where each of the four wrappers reads its payload from the
 * JSON key success and holds a list of ComicHomeResp.Data items; they differ only in which paging
 * and heading fields sit beside that list.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

/**
 * Serves only as a namespace for the nested models and declares no fields of its own.
 */
class ComicListResp {
    data class ListData constructor(
        @SerializedName("success")
        val list: ListContent
    ) {
        /**
         * Plain paged list, where lastPage and total arrive alongside the items.
         */
        data class ListContent constructor(
            @SerializedName("lastPage")
            val lastPage: Int,

            @SerializedName("total")
            val total: Int,

            @SerializedName("data")
            val data: List<ComicHomeResp.Data>
        )
    }

    /**
     * Like ListData but without lastPage or total, so no paging counts are read.
     */
    data class HomeListData constructor(
        @SerializedName("success")
        val list: ListContent
    ) {
        data class ListContent constructor(
            @SerializedName("data")
            val data: List<ComicHomeResp.Data>
        )
    }

    data class ThemeList constructor(
        @SerializedName("success")
        val list: ListContent
    ) {
        /**
         * Adds a title to the paged fields of ListData.
         */
        data class ListContent constructor(
            @SerializedName("title")
            val title: String,

            @SerializedName("lastPage")
            val lastPage: Int,

            @SerializedName("total")
            val total: Int,

            @SerializedName("data")
            val data: List<ComicHomeResp.Data>
        )
    }

    data class CategoryList constructor(
        @SerializedName("success")
        val list: ListContent
    ) {
        /**
         * Same fields as ThemeList content plus image, the only nullable field in these models.
         */
        data class ListContent constructor(
            @SerializedName("title")
            val title: String,

            @SerializedName("image")
            val image: String?,

            @SerializedName("lastPage")
            val lastPage: Int,

            @SerializedName("total")
            val total: Int,

            @SerializedName("data")
            val data: List<ComicHomeResp.Data>
        )
    }
}
