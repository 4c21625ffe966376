package com.tormetra.model.response

import java.io.Serializable

import s7.b_2

/**
 * Only a status is mapped; there is no response payload here.
 */
data class RedeemCoinResp(
    @b_2("status")
    val status: Status
) : Serializable {
    data class Status(
        @b_2("code")
        val code: Int,
        @b_2("message")
        val message: String
    ) : Serializable
}
