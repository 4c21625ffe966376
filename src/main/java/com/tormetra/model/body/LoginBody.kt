package com.tormetra.model.body

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 登入Body; platform 2 is Android.
 */
data class LoginBody(@SerializedName("platform") val platform: Int = 2,
                     @SerializedName("device") val device: String = Build.MODEL ?: "",
                     @SerializedName("country_codes") val countryCode: String? = null,
                     @SerializedName("phone") val mobile: String? = null,
                     @SerializedName("password") val pwd: String) : Serializable
