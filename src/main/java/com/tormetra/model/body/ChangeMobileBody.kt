package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 更換綁定手機Body
 */
data class ChangeMobileBody(@SerializedName("code") val verifyCode: String,
                            @SerializedName("country_codes") val countryCode: String,
                            @SerializedName("phone") val account: String) : Serializable
