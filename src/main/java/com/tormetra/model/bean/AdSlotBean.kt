package com.tormetra.model.bean

/**
 * An ad slot ("comic_list", ...) and the ad modes placed in it.
 */
data class AdSlotBean(val modes: List<AdModeBean>) {

    fun hasCpiMode(): AdModeBean? = modes.firstOrNull { it.mode.equals("cpi", true) }

    fun hasCpmMode(): AdModeBean? = modes.firstOrNull { it.mode.equals("cpm", true) }

    fun hasCpsMode(): AdModeBean? = modes.firstOrNull { it.mode.equals("cps", true) }

    fun hasMrMode(): AdModeBean? = modes.firstOrNull { it.mode.equals("mr", true) }

    fun hasOwMode(): AdModeBean? = modes.firstOrNull { it.mode.equals("ow", true) }
}
