/*
 * Defines a kotlinx-serializable settings record that AppInfoSerializer saves as encrypted JSON.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON with missing keys still decodes, and AppInfo() gives the
 * fallback value.
 */
@Serializable
data class AppInfo(
    val allow: Boolean = true,
    val lastVersion: String = "",
    val versions: List<String> = emptyList(),
    val download: String = "",
    val downloads: List<String> = emptyList(),
    val updateWording: List<String> = emptyList(),
    val qrCodeUrl: String = "",
    val signInSwitch: Boolean = false,
    val fixPageUrl: String = "",
    val adImageHost: String = "",
    val adAppReward: String = "",
    val adAppInstallTimes: String = "",
    val isClosePayment: Boolean = false
)
