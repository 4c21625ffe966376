/*
 * Gson model for the category list. The "data" array under "success" becomes Category items, each
 * read with its "category_id" as id, a title and a nullable image.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

data class CategoriesResp(
    @SerializedName("success")
    val list: ContentList
) {
    data class ContentList(
        @SerializedName("data")
        val data: List<Category>
    ) {
        data class Category(
            @SerializedName("category_id")
            val id: Int,
            @SerializedName("title")
            val title: String,
            @SerializedName("image")
            val image: String?,
        )
    }
}
