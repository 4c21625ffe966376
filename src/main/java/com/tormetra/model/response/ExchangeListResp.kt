package com.tormetra.model.response

import java.io.Serializable

import s7.b_2

/**
 * Nested types also implement Serializable, because Java serialization of this object fails on any
 * non-serializable field value.
 */
data class ExchangeListResp(
    @field:b_2("status")
    val status: Status,
    @field:b_2("response")
    val response: List<Response>
) : Serializable {
    data class Status(
        @field:b_2("code")
        val code: Int,
        @field:b_2("message")
        val message: String,
    ) : Serializable
    data class Response(
        @field:b_2("id")
        val id: Int,
        @field:b_2("days")
        val days: Int,
        // The server sends the point cost as "price".
        @field:b_2("price")
        val points: Int
    ) : Serializable
}
