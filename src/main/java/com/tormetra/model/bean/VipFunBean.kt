package com.tormetra.model.bean

import kotlinx.serialization.Serializable

/**
 * Whether a function is open to non-VIP users, and the dialog shown when it is not; also kept in
 * the FunMode DataStore.
 */
@Serializable
data class VipFunBean(
    val function: String,
    val status: Boolean,
    val dialogId: Int
) : java.io.Serializable
