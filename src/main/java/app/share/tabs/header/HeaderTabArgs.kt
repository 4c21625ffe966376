/*
 * Serializable header tab arguments carrying the bottom navigation position, default 0.
 */
package app.share.tabs.header

import java.io.Serializable

data class HeaderTabArgs(
        val bottomNavPosition: Int = 0
) : Serializable
