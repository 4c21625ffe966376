/*
 * Holds a JSON reply that Gson maps by each SerializedName key: a status code and message, then
 * entries giving id, days and point cost.
 */
package com.tormetra.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ExchangeListResp(
    @field:SerializedName("status")
    val status: Status,
    @field:SerializedName("response")
    val response: List<Response>
) : Serializable {
    data class Status(
        @field:SerializedName("code")
        val code: Int,
        @field:SerializedName("message")
        val message: String,
    ) : Serializable
    /**
     * Nested types are Serializable too, as Java serialization of the outer object also writes
     * these.
     */
    data class Response(
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("days")
        val days: Int,
        // The server sends the point cost as "price".
        @field:SerializedName("price")
        val points: Int
    ) : Serializable
}
