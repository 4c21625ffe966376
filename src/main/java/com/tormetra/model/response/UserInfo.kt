/*
 * Holds one user's account record as read-only values, with no logic of its own; nullable
 * properties may legitimately be null, while every non-null one must be supplied when constructing
 * it.
 */
package com.tormetra.model.response

/**
 * As a data class, equality, hashing and copy compare every constructor property.
 */
data class UserInfo(
        val id: Int,
        val country_codes: String?,
        val phone: String?,
        val email: String?,
        val avatar: Int,
        val name: String,
        val level: Int,
        val level_expiry: String?,
        val lock: Int?,
        val unlock_expiry: String?,
        val first_buy: Int?,
        val promotion_sale_level: String?,
        val signIn_days: Int?,
        val coins: Int,
        val invitation_code: String,
        val invitation_count: Int,
        val isUsedFriendInvitation: Boolean,
        val isShowSignIn: Boolean?,
        val installedCount: Int,
        val hasNotice: Boolean,
        val commentState: Int
)
