/*
 * With no @SerializedName, Gson reads JSON keys matching these property names as written.
 */
package com.tormetra.model.response

data class PaymentResp(
    val response: Response,
    val status: Status
) {
    data class Response(
        val url: String
    )

    data class Status(
        val code: Int,
        val message: String
    )
}
