package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

/**
 * A function's VIP setting: an empty status opens it to everyone.
 */
data class VipFunResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("novip_dailog_id") val novip_dailog_id: Int
)
