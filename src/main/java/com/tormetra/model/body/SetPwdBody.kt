package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 設定密碼Body
 */
data class SetPwdBody(@SerializedName("password") val pwd: String,
                      @SerializedName("password_confirmation") val pwdConfirm: String) : Serializable
