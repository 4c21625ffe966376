package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 驗證目前密碼Body
 */
data class CheckPwdBody(@SerializedName("password") val pwd: String) : Serializable
