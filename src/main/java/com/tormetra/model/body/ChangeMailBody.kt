package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 修改邮箱Body
 *
 * @property code 验证码
 * @property email 新邮箱
 */
data class ChangeMailBody(@SerializedName("code") val code: String,
                          @SerializedName("email") val email:String) : Serializable
