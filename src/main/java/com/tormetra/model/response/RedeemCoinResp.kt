/*
 * Models a coin redemption reply that holds only a status code and message, with keys fixed by
 * SerializedName.
 */
package com.tormetra.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RedeemCoinResp(
    @SerializedName("status")
    val status: Status
) : Serializable {
    data class Status(
        @SerializedName("code")
        val code: Int,
        @SerializedName("message")
        val message: String
    ) : Serializable
}
