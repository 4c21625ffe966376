/*
 * Holds a map from string keys to VipFunBean values, empty by default.
 */
package com.tormetra.model.datastore

import com.tormetra.model.bean.VipFunBean
import kotlinx.serialization.Serializable

@Serializable
data class FunMode(
    val funModeMap: Map<String, VipFunBean> = mapOf(),
)
