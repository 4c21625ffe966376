/*
 * Two resolution options, each pairing a title string, a selector drawable and a position (0 low,
 * 1 high).
 */
package com.tormetra.model.type

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tormetra.R

enum class ResolutionType(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val position: Int
) {
    DEFAULT(R.string.resolution_low, R.drawable.selector_480p, 0),
    HEIGHT(R.string.resolution_high, R.drawable.selector_720p, 1)

}
