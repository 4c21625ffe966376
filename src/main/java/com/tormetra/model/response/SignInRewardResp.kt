/*
 * Holds sign-in rewards as a success wrapper around a list of per-day entries, each with a day,
 * text and type.
 */
package com.tormetra.model.response

data class SignInRewardResp(
    val success: Success
) {
    data class Success(
        val data: List<Data>
    ) {
        data class Data(
            val day: Int,
            val text: String,
            val type: Int
        )
    }
}
