/*
 * Models share details, a text and a url, held in a success object that may be null.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

data class ShareInfoResp(
    @SerializedName("success")
    val success: Success?
) {
    data class Success(
        @SerializedName("text")
        val text: String,
        @SerializedName("url")
        val url: String
    )
}
