package com.tormetra.model.response

import java.io.Serializable

import s7.b_2

/**
 * Nested Status and Response must stay Serializable too, or serializing this response fails.
 */
data class RedeemCampaignResp(
    @b_2("status")
    val status: Status,
    @b_2("response")
    val response: Response
) : Serializable {
    data class Status(
        @b_2("code")
        val code: Int,
        @b_2("message")
        val message: String
    ) : Serializable

    data class Response(
        @b_2("days")
        val days: Int
    ) : Serializable
}
