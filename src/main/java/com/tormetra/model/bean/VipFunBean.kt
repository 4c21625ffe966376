package com.tormetra.model.bean

import java.io.Serializable

/**
 * Whether a function is open to non-VIP users, and the dialog shown when it is not.
 */
data class VipFunBean(
    val function: String,
    val status: Boolean,
    val dialogId: Int
) : Serializable
