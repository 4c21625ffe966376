/*
 * Serializable list of sign-in reward entries, each pairing a day with reward text and an icon
 * number.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class SignInReward(
    val data: List<Data> = listOf()
) {
    @Serializable
    data class Data(
        val day: Int,
        val reward: String,
        val icon: Int
    )
}
