/*
 * Error reply model whose error object, title and msg are all nullable, so absent keys leave null.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

data class ErrorResp constructor(
    @SerializedName("error")
    val error: Error?
) {
    data class Error constructor(
        @SerializedName("title")
        val title: String?,

        @SerializedName("msg")
        val msg: String?
    )
}
