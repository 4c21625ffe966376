package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 发送验证码接口的参数
 *
 * @property action 功能的键值
 * @property countryCode 国家区号
 * @property mobile 手机号码
 * @property email 邮箱
 */
data class VerifyCodeBody(@SerializedName("action") val action: String,
                          @SerializedName("country_codes") val countryCode: String? = null,
                          @SerializedName("phone") val mobile: String? = null,
                          @SerializedName("email") val email: String? = null) : Serializable
