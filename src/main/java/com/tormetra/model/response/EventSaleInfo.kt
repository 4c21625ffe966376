/*
 * Sale event response; iconUrl may be null even when the switch is on.
 */
package com.tormetra.model.response

data class EventSaleInfo(
        // 活动开关
        val saleSwitch: Boolean,
        // 活动显示图标URL
        val iconUrl: String?
)
