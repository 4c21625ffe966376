package com.tormetra.model.bean

/**
 * The ads of one mode placed in an ad slot, by id.
 */
data class AdModeBean(
    val mode: String = "",
    val ad_id: List<Int> = listOf()
)
