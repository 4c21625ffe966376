package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 註冊Body
 */
data class RegisterTokenBody(@SerializedName("country_codes") val countryCode: String,
                             @SerializedName("phone") val mobile: String,
                             @SerializedName("password") val pwd: String,
                             @SerializedName("code") val code: String) : Serializable
