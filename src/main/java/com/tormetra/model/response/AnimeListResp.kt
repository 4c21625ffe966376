/*
 * Gson response shapes for anime video lists. Each wrapper maps the JSON "success" object to a
 * nested ListContent whose "data" array holds VideoIntroResp.Data items. The variants differ only
 * in the paging and header fields they read next to that array.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

/**
 * AnimeListResp has no fields or methods of its own; it only groups the four response types, so
 * callers name them as AnimeListResp.HomeListData and so on.
 */
class AnimeListResp {

    data class HomeListData(
        @SerializedName("success")
        val list: ListContent
    ) {
        data class ListContent(
            @SerializedName("data")
            val data: List<VideoIntroResp.Data>
        )
    }

    /**
     * This is the paged variant: lastPage and total are read from the same "success" object as the
     * items.
     */
    data class ListData(
        @SerializedName("success")
        val list: ListContent
    ) {
        data class ListContent(
            @SerializedName("lastPage")
            val lastPage: Int,
            @SerializedName("total")
            val total: Int,
            @SerializedName("data")
            val data: List<VideoIntroResp.Data>
        )
    }

    data class ThemeList(
        @SerializedName("success")
        val list: ListContent
    ) {
        /**
         * ThemeList adds a title to the paged fields.
         */
        data class ListContent(
            @SerializedName("title")
            val title: String,
            @SerializedName("lastPage")
            val lastPage: Int,
            @SerializedName("total")
            val total: Int,
            @SerializedName("data")
            val data: List<VideoIntroResp.Data>
        )
    }

    data class CategoryList(
        @SerializedName("success")
        val list: ListContent
    ) {
        /**
         * CategoryList adds a title and an image, which is nullable.
         */
        data class ListContent(
            @SerializedName("title")
            val title: String,
            @SerializedName("image")
            val image: String?,
            @SerializedName("lastPage")
            val lastPage: Int,
            @SerializedName("total")
            val total: Int,
            @SerializedName("data")
            val data: List<VideoIntroResp.Data>
        )
    }

}
