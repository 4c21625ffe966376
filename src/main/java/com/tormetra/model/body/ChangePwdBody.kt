package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 修改密碼Body
 */
data class ChangePwdBody(@SerializedName("old_password") val oldPwd: String,
                         @SerializedName("password") val newPwd: String,
                         @SerializedName("password_confirmation") val pwdConfirm: String) : Serializable
