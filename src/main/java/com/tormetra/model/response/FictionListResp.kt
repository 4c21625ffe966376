/*
 * Gson models for paged fiction lists. Each wrapper reads the JSON "success" object, whose "data"
 * array becomes FictionHomeResp.Data items. The variants differ only in their header fields:
 * category lists carry a title and an image, type lists carry only a title, and plain lists carry
 * neither.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

class FictionListResp {
    /**
     * The property is named list but reads the JSON key "success"; Gson matches the annotation,
     * not the Kotlin name.
     */
    data class CategoryList(
        @SerializedName("success")
        val list: ListContent,
    ) {
        data class ListContent(
            @SerializedName("title")
            val title: String,
            @SerializedName("image")
            val image: String,
            @SerializedName("lastPage")
            val lastPage: Int,
            @SerializedName("total")
            val total: Int,
            @SerializedName("data")
            val data: List<FictionHomeResp.Data>
        )
    }

    data class TypeList(
        @SerializedName("success")
        val list: ListContent,
    ) {
        data class ListContent(
            @SerializedName("title")
            val title: String,
            @SerializedName("lastPage")
            val lastPage: Int,
            @SerializedName("total")
            val total: Int,
            @SerializedName("data")
            val data: List<FictionHomeResp.Data>
        )
    }

    data class ListData(
        @SerializedName("success")
        val list: ListContent,
    ) {
        data class ListContent(
            @SerializedName("lastPage")
            val lastPage: Int,
            @SerializedName("total")
            val total: Int,
            @SerializedName("data")
            val data: List<FictionHomeResp.Data>
        )
    }
}
