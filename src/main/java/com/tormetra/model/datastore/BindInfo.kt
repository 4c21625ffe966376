/*
 * Serializable bind settings: a default bind type, mobile and mail switches with their countdowns,
 * and a verify code limit.
 */
package com.tormetra.model.datastore

import com.tormetra.activity.info.register.BindViewModel
import kotlinx.serialization.Serializable

@Serializable
data class BindInfo(
    val bindDefaultType: BindViewModel.BindType = BindViewModel.BindType.MOBILE,
    val bindMobileSwitch: Boolean = true,
    val mobileVerifyCountDown: Int = 300,
    val bindMailSwitch: Boolean = true,
    val mailCountDown: Int = 300,
    val verifyCodeLimit: String = "",
)
