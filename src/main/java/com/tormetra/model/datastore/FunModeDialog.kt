/*
 * Holds VipFunDialogBean values keyed by integer, with an empty map by default.
 */
package com.tormetra.model.datastore

import com.tormetra.model.bean.VipFunDialogBean
import kotlinx.serialization.Serializable

@Serializable
data class FunModeDialog(
    val funModeDialogMap: Map<Int, VipFunDialogBean> = mapOf(),
)
