/*
 * Gson model holding only the "status" object's code and message; both classes implement
 * java.io.Serializable.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

data class InviteResp(
    @SerializedName("status")
    val status: Status,
) : java.io.Serializable {

    data class Status(
        @SerializedName("code")
        val code: Int,
        @SerializedName("message")
        val message: String,
    ) : java.io.Serializable
}
