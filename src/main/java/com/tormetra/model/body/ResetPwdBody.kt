package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 重設密碼Body
 */
data class ResetPwdBody(@SerializedName("code") val code: String,
                        @SerializedName("password") val pwd: String,
                        @SerializedName("password_confirmation") val pwdConfirm: String,
                        @SerializedName("country_codes") val countryCode: String? = null,
                        @SerializedName("phone") val mobile: String? = null,
                        @SerializedName("email") val email: String? = null) : Serializable
