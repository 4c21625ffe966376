/*
 * Immutable app configuration response combining version data, download links, update wording, a
 * QR code URL and feature switches; none of its fields are nullable.
 */
package com.tormetra.model.response

data class AppInfo(
        val allow: Boolean,
        val lastVersion: String,
        val versions: List<String>,
        val download: String,
        val downloads: List<String>,
        val updateWording: List<String>,
        val qrCodeUrl: String,
        val hostTest: Boolean,
        val signInSwitch: Boolean,
        // 修复页面地址
        val fixPageUrl: String,
        // 广告图片host
        val adImageHost: String,
        val adAppReward: String,
        val adAppInstallTimes: String
)
