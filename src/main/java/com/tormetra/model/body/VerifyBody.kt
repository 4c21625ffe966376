package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 驗證碼驗證Body
 */
data class VerifyBody(@SerializedName("code") val code: String,
                      @SerializedName("country_codes") val countryCode: String? = null,
                      @SerializedName("phone") val mobile: String? = null,
                      @SerializedName("email") val email: String? = null,
                      @SerializedName("action") val action: String = "") : Serializable
