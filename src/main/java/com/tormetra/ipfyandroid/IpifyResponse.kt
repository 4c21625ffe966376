/*
 * Holds a single ip string as an immutable data-class value.
 */
package com.tormetra.ipfyandroid

import androidx.annotation.Keep

/**
 * Code shrinking keeps this class and its field name unchanged.
 */
@Keep
data class IpifyResponse(
    val ip: String
)
