/*
 * Models a campaign redemption reply: a status code and message, plus a response holding a days
 * count, each bound to its JSON key by SerializedName.
 */
package com.tormetra.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RedeemCampaignResp(
    @SerializedName("status")
    val status: Status,
    @SerializedName("response")
    val response: Response
) : Serializable {
    /**
     * Status and Response also implement Serializable, as Java serialization needs every nested
     * field type to be serializable too.
     */
    data class Status(
        @SerializedName("code")
        val code: Int,
        @SerializedName("message")
        val message: String
    ) : Serializable

    data class Response(
        @SerializedName("days")
        val days: Int
    ) : Serializable
}
