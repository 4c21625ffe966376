package com.tormetra.model.type

/**
 * Keys of the server's "ad_mode" object, upper-cased.
 */
enum class AdModeType {
    CPI,
    CPM,
    CPS,
    MR,
    OW
}
