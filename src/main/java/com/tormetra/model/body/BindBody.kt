/*
 * Request body for binding an account: a password with its confirmation, a verification code, and
 * optionally a phone number (with country code) or an email, each sent under its snake_case JSON
 * key.
 */
package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BindBody(@SerializedName("password") val pwd: String,
                    @SerializedName("password_confirmation") val pwdConfirm: String,
                    @SerializedName("code") val code: String,
                    @SerializedName("country_codes") val countryCode: String? = null,
                    @SerializedName("phone") val mobile: String? = null,
                    @SerializedName("email") val email: String? = null) : Serializable
