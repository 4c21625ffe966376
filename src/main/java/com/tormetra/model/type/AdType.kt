package com.tormetra.model.type

/**
 * value is the ad_type code of the server's ad data.
 */
enum class AdType(val value: Int) {
    Banner(1),
    Table(2),
    Interstitial(3),
    Reward(4)
}
