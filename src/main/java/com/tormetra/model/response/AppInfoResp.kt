/*
 * Describes the JSON body of a settings response so that Gson can turn it into Kotlin objects. The
 * outer class holds one optional success object, and the nested class maps each key of that object
 * to a string property. Nothing here parses or checks values. Code that calls Gson with this type
 * gets the filled objects, and the data classes supply equality, copy and toString.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills properties by field name through the SerializedName annotation, so renaming a Kotlin
 * property is harmless but changing an annotation string breaks the mapping. When the JSON has no
 * success key, or its value is null, success stays null and readers must check for that.
 */
data class AppInfoResp(
        @SerializedName("success")
        val success: Success?
) {

    /**
     * Each dotted name such as android.allow is one literal key in a flat object, not a path into
     * nested objects. Every value is held as a String, including counts, points and switches, so
     * callers convert or compare strings themselves. Gson's string adapter also accepts JSON
     * numbers and booleans, so "invite.days": 7 gives invitationDays the value "7". Gson sets
     * fields by reflection without Kotlin's null checks, so a missing key leaves even a
     * non-null-typed property null at runtime.
     */
    data class Success(
            @SerializedName("android.allow")
            val androidAllow: String,
            @SerializedName("android.latest_version")
            val androidLatestVersion: String,
            @SerializedName("android.version")
            val androidVersion: String,
            @SerializedName("android.download")
            val androidDownload: String,
            @SerializedName("android.downloads")
            val androidDownloads: String,
            @SerializedName("android.update_details")
            val androidUpdateDetails: String,
            @SerializedName("android.qrcode_img_url")
            val androidQRCodeUrl: String,
            @SerializedName("switch.daily_task")
            val dailySignInSwitch: String,
            @SerializedName("fixpage.url")
            val fixPageUrl: String,
            @SerializedName("navbar.name")
            val navbarName: String?,
            @SerializedName("navbar.link")
            val navbarLink: String?,
            @SerializedName("switch.bindfree")
            val switchBindfree: String?,
            @SerializedName("bindfree.points")
            val bindfreePoint: String?,
            @SerializedName("bindfree.title")
            val bindfreeTitle: String?,
            @SerializedName("vip.icon.firstbuy")
            val vipIconFirstbuy: String?,
            @SerializedName("vip.icon.rebuy")
            val vipIconRebuy: String?,
            @SerializedName("promotion.icon")
            val promotionSaleIcon: String?,
            @SerializedName("switch.campaign")
            val switchEventSale: String?,
            @SerializedName("campaign.icon")
            val eventSaleIcon: String?,
            @SerializedName("switch.no_ads_sale")
            val switchNoAdsSale: String?,
            @SerializedName("no_ads_sale.icon")
            val noAdsSaleIcon: String?,
            @SerializedName("no_ads_sale_payment_url")
            val noAdsSalePaymentUrl: String?,
            @SerializedName("telegram.link")
            val telegramLink: String?,
            @SerializedName("telegram.wording")
            val telegramWording: String?,
            @SerializedName("veteran_driver_group.url")
            val telegramLink2: String?,
            @SerializedName("invite.days")
            val invitationDays: String,
            @SerializedName("invite.points")
        val invitationPoint: String,
        @SerializedName("ad.img_url")
        val adImageHost: String,
        @SerializedName("android.apk_install_coin")
        val adAppReward: String,
        @SerializedName("android.apk_install_times")
        val adAppInstallTimes: String,
        @SerializedName("comment.official_switch")
        val commentOfficialSwitch: String,
        @SerializedName("comment.official_msg")
        val commentOfficialMsg: String,
        @SerializedName("binding.default.type")
        val bindDefaultType: String,
        @SerializedName("binding.phone.switch")
        val bindMobileSwitch: String,
        @SerializedName("binding.phone.countdown")
        val bindMobileCountDown: String,
        @SerializedName("binding.mail.switch")
        val bindMailSwitch: String,
        @SerializedName("binding.mail.countdown")
        val bindMailCountDown: String,
        @SerializedName("confirm_code.limit")
        val confirmCodeLimit: String,
            @SerializedName("virus_alert.status")
            val virusAlertStatus: String,
        @SerializedName("virus_alert.text")
        val virusAlertText: String,
        @SerializedName("virus_alert.url")
        val virusAlertUrl: String,
            @SerializedName("switch.close_payment")
            val switchClosePayment: String
    )
}
