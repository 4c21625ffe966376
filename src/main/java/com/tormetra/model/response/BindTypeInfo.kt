/*
 * Binding settings: default type, mobile and mail switches, their integer countdowns, and a code
 * limit string.
 */
package com.tormetra.model.response

data class BindTypeInfo(
        val bindDefaultType: String,
        val bindMobileSwitch: Boolean,
        val mobileVerifyCountDown: Int,
        val bindMailSwitch: Boolean,
        val mailCountDown: Int,
        val verifyCodeLimit: String
)
