/*
 * Holds a user's account record as an immutable value that kotlinx.serialization can encode and
 * decode; every property has a default, so input lacking any key still decodes.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val id: Int = -1,
    val country_codes: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val avatar: Int = -1,
    val name: String = "",
    val level: Int = 1,
    val level_expiry: String? = null,
    val lock: Int? = null,
    val unlock_expiry: String? = null,
    val first_buy: Int? = null,
    val promotion_sale_level: String? = null,
    val signIn_days: Int? = null,
    val coins: Int = 0,
    val invitation_code: String = "",
    val invitation_count: Int = 0,
    val isUsedFriendInvitation: Boolean = false,
    val isShowSignIn: Boolean? = null,
    val installedCount: Int = 0,
    val hasNotice: Boolean = false,
    val commentState: Int = 0,
    val hasCoupon: Boolean = false
)
