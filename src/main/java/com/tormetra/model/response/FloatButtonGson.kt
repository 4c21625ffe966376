package com.tormetra.model.response

import java.io.Serializable

// 悬浮按钮信息
data class FloatButtonGson(var state: Boolean = false, var icon: String? = null,var paymentUrl: String? = null) : Serializable
