/*
 * Gson model for an announcement. The content sits under "success", which is nullable, so a reply
 * that lacks it maps to null.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AnnounceResp(
    @SerializedName("success")
    val success: Success?,
) : Serializable {
    /**
     * Several Kotlin names differ from the JSON keys: "top" maps to subtitle, "image_url" to
     * image, "left_button" to negativeButton and "right_button" to positiveButton.
     */
    data class Success(
        @SerializedName("title")
        val title: String,
        @SerializedName("top")
        val subtitle: String?,
        @SerializedName("message")
        val message: String,
        @SerializedName("image_url")
        val image: String?,
        @SerializedName("left_button")
        val negativeButton: String?,
        @SerializedName("right_button")
        val positiveButton: String,
        @SerializedName("extend")
        val extend: String,
        @SerializedName("event")
        val event: Int
    )
}
